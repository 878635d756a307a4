/*
 * Opens the cart screen from the restaurant info activity on click, but only while that activity's
 * cartRoot view is GONE; otherwise the click does nothing.
 */
package app.ui.restaurantinfo

import android.view.View
import ru.cynetro.foodle.ui.cart.CartActivity
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

class CartOpenListener(private val activity: TestRestaurantInfoActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        if (activity.cartRoot.visibility == View.GONE) {
            activity.startActivity(CartActivity.createIntent(activity))
        }
    }

}
