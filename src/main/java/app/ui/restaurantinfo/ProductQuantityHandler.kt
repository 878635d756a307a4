/*
 * Single-value callback for the Ginza activity. It calls cartAddRemovePresenter.updateItemQuantity
 * with that value followed by the fixed arguments 1 and 0.
 */
package app.ui.restaurantinfo

import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

internal class ProductQuantityHandler(activity: GinzaRestaurantInfoActivity) : (Int) -> Unit {
    private val activity :GinzaRestaurantInfoActivity

    init {
        this.activity = activity
    }

    override fun invoke(p1: Int) {
        activity
            .cartAddRemovePresenter
            .updateItemQuantity(p1, 1, 0)
    }
}
