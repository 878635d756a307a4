package app.panel.di

import io.reactivex.functions.Consumer
import ru.cynetro.foodle.ui.panel.PanelActivity

class HideLoadingConsumer(private val activity: PanelActivity) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        // Clears the loading state on error; the throwable itself is ignored.
        activity.presenter.setLoading(false)
    }
}
