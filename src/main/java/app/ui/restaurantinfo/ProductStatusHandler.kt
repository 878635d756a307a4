/*
 * Callback that forwards its value to changeCartType only when the value is 40, 10 or 20. Any
 * other value is ignored, and since the three checks are exclusive, at most one call is made.
 */
package app.ui.restaurantinfo

import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

internal class ProductStatusHandler(activity: GinzaRestaurantInfoActivity) : (Int) -> Unit {
    private val activity :GinzaRestaurantInfoActivity

    init {
        this.activity = activity
    }

    override fun invoke(p1: Int) {
        if (p1 == 40) activity.cartAddRemovePresenter.changeCartType(p1)
        if (p1 == 10) activity.cartAddRemovePresenter.changeCartType(p1)
        if (p1 == 20) activity.cartAddRemovePresenter.changeCartType(p1)
    }
}
