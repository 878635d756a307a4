/*
 * On click, logs an analytics event, sets the presenter's order type to DELIVERY and passes
 * "DELIVERY" to the activity's string callback through Helpers.invokeAndFinish.
 */
package app.cart.adapter

import android.view.View
import app.util.Helpers
import ru.cynetro.foodle.ui.cart.CartActivity

class DeliveryClickListener3(
    private val activity: CartActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.yandexMetricaAnalytics.reportEvent("open_list_from_delivery")
        activity.presenter.setOrderType("DELIVERY")
        Helpers.invokeAndFinish(activity.stringCallback, "DELIVERY", activity)
    }
}
