package app.panel.di

import io.reactivex.functions.Action
import ru.cynetro.foodle.ui.panel.PanelActivity

class ShowLoadingTask(private val activity: PanelActivity) : Action {
    override fun run() {
        // Marks the push token as sent once the panel accepted it.
        activity.preferencesHelper.setPushTokenSent(true)
    }
}
