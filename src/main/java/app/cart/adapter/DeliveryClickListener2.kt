/*
 * Handles the delivery choice: it reports an analytics event, saves "DELIVERY" as the order type,
 * then passes that string with the activity's stringCallback to Helpers.invokeAndFinish.
 */
package app.cart.adapter

import android.view.View
import app.util.Helpers
import ru.cynetro.foodle.ui.cart.CartActivity

internal class DeliveryClickListener2(private val activity: CartActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.yandexMetricaAnalytics.reportEvent("open_list_from_delivery")
        activity.presenter.setOrderType("DELIVERY")
        Helpers.invokeAndFinish(activity.stringCallback, "DELIVERY", activity)

    }
}
