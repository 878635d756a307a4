/*
 * Handles a click on the self-delivery option. It logs an analytics event, sets the presenter's
 * order type to "EXPORT", then passes the same string and stringCallback to
 * Helpers.invokeAndFinish.
 */
package app.cart.adapter

import android.view.View
import app.util.Helpers
import ru.cynetro.foodle.ui.cart.CartActivity

class SelfDeliveryClickListener(val activity: CartActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        with(activity) {
            yandexMetricaAnalytics.reportEvent("open_list_from_selfdelivery")
            presenter.setOrderType("EXPORT")
            Helpers.invokeAndFinish(stringCallback, "EXPORT", activity)
        }
    }
}
