package app.cart.adapter

import android.view.View
import app.util.Helpers
import ru.cynetro.foodle.ui.cart.CartActivity

class ExportClickListener(private val activity: CartActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The export choice is reported before the order type is set.
        activity.yandexMetricaAnalytics.reportEvent("open_list_from_selfdelivery")
        activity.presenter.setOrderType("EXPORT")
        // The screen finishes after the callback gets "EXPORT".
        Helpers.invokeAndFinish(activity.stringCallback, "EXPORT", activity)
    }
}
