/*
 * Handles a click on the delivery option. It logs an analytics event, sets the presenter's order
 * type to "DELIVERY", then passes the same string and the activity's stringCallback to
 * Helpers.invokeAndFinish.
 */
package app.cart.adapter

import android.view.View
import app.util.Helpers
import ru.cynetro.foodle.ui.cart.CartActivity

class DeliveryClickListener(val activity: CartActivity): View.OnClickListener {
     override fun onClick(v: View?) {
        with (activity) {
            yandexMetricaAnalytics.reportEvent("open_list_from_delivery")
            presenter.setOrderType("DELIVERY")
            Helpers.invokeAndFinish(stringCallback, "DELIVERY", activity)
        }
    }
}
