package app.deeplink.ui

class HideLoadingConsumer(val presenter: app.deeplink.ui.PanelPresenter) :
    f.b.r.e_2<Throwable> {

    override fun d(e: Throwable?) {
        // Clears the sent flag on error so the next session start retries sending the push token.
        presenter.dataManager.preferences.setPushTokenSent(false)
    }
}
