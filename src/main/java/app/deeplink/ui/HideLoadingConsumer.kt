/*
 * On an error, clears the push-token-sent flag, so startSession's check lets the token be sent
 * again.
 */
package app.deeplink.ui

class HideLoadingConsumer(val presenter: app.deeplink.ui.PanelPresenter) :
    io.reactivex.functions.Consumer<Throwable> {

    override fun accept(e: Throwable?) {
        presenter.dataManager.preferences.setPushTokenSent(false)
    }
}
