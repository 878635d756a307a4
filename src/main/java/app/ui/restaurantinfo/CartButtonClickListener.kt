/*
 * Opens the cart screen from a button on the restaurant page, reporting an analytics event first,
 * but only while the activity's cart panel is hidden.
 */
package app.ui.restaurantinfo

import android.view.View
import com.yandex.metrica.YandexMetrica
import ru.cynetro.foodle.ui.cart.CartActivity
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

class CartButtonClickListener(
    private val activity: GinzaRestaurantInfoActivity
) : View.OnClickListener {

    override fun onClick(view: View) {
        // When cartRoot is VISIBLE or INVISIBLE, the click is ignored.
        if (activity.cartRoot.visibility == View.GONE) {
            activity.yandexMetricaAnalytics
            YandexMetrica.reportEvent("go_to_cart_by_button")
            activity.startActivity(CartActivity.createIntent(activity))
        }
    }
}
