/*
 * Click listener that opens the cart screen with the Intent built by CartActivity.createIntent for
 * this activity. The clicked view itself is ignored.
 */
package app.ui.restaurantinfo

import android.view.View
import ru.cynetro.foodle.ui.cart.CartActivity
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

internal class CartOpenClickListener(activity: GinzaRestaurantInfoActivity) : View.OnClickListener {
    private val activity :GinzaRestaurantInfoActivity

    init {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        activity.startActivity(CartActivity.createIntent(activity))
    }
}
