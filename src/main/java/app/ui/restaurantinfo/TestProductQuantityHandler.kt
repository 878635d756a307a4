/*
 * Single-value callback for the test activity. It calls cartAddRemovePresenter.updateItemQuantity
 * with that value, a fixed 1 and 0, and dismisses no sheet.
 */
package app.ui.restaurantinfo

import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

internal class TestProductQuantityHandler(activity: TestRestaurantInfoActivity) :
    (Int) -> Unit {
    private val activity :TestRestaurantInfoActivity

    init {
        this.activity = activity
    }

    override fun invoke(p1: Int) {
        activity
            .cartAddRemovePresenter
            .updateItemQuantity(p1, 1, 0)
    }
}
