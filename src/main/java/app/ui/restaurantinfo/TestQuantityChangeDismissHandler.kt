/*
 * Two-argument callback for a ProductBottomSheet on the test activity. It passes both values to
 * updateItemQuantity with a trailing 0, then dismisses the dialog it was created with.
 */
package app.ui.restaurantinfo

import app.dialog.ProductBottomSheet
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

internal class TestQuantityChangeDismissHandler(
    activity: TestRestaurantInfoActivity,
    dialog: ProductBottomSheet
) : (Int, Int) -> Unit {
    private val activity :TestRestaurantInfoActivity
    private val dialog :ProductBottomSheet

    init {
        this.activity = activity
        this.dialog = dialog
    }

    override fun invoke(p1: Int, p2: Int) {
        activity
            .cartAddRemovePresenter
            .updateItemQuantity(p1, p2, 0)
        dialog.dismiss()
    }
}
