package app.panel.di

import io.reactivex.functions.Consumer
import ru.cynetro.foodle.ui.panel.PanelActivity

class HideLoadingConsumer(private val activity: PanelActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // Clears the sent flag on error so the token is sent again; the throwable itself is ignored.
        activity.preferencesHelper.setPushTokenSent(false)
    }
}
