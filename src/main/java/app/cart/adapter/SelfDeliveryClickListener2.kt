/*
 * Handles the self-delivery choice: it reports an analytics event, saves "EXPORT" as the order
 * type, then passes that string with stringCallback to Helpers.invokeAndFinish.
 */
package app.cart.adapter

import android.view.View
import app.util.Helpers
import ru.cynetro.foodle.ui.cart.CartActivity

class SelfDeliveryClickListener2(private val activity: CartActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        activity.yandexMetricaAnalytics.reportEvent("open_list_from_selfdelivery")
        activity.presenter.setOrderType("EXPORT")
        Helpers.invokeAndFinish(activity.stringCallback, "EXPORT", activity)


    }
}
