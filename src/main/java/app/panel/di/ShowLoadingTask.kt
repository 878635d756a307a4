package app.panel.di

import io.reactivex.functions.Action
import ru.cynetro.foodle.ui.panel.PanelActivity

class ShowLoadingTask(private val activity: PanelActivity) : Action {
    override fun run() {
        // Shows the panel's loading state; meant to run as an Rx Action.
        activity.presenter.setLoading(true)
    }
}
