/*
 * Two-argument callback for a ProductBottomSheet on the Ginza activity. It passes both values to
 * cartAddRemovePresenter.updateItemQuantity with a trailing 0, then dismisses the sheet it was
 * created with, so any quantity change closes that sheet.
 */
package app.ui.restaurantinfo

import app.dialog.ProductBottomSheet
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

internal class QuantityChangeDismissHandler(
    activity: GinzaRestaurantInfoActivity,
    bottomSheet: ProductBottomSheet
) : (Int, Int) -> Unit {
    private val activity :GinzaRestaurantInfoActivity
    private val bottomSheet :ProductBottomSheet

    init {
        this.activity = activity
        this.bottomSheet = bottomSheet
    }

    override fun invoke(p1: Int, p2: Int) {
        activity
            .cartAddRemovePresenter
            .updateItemQuantity(p1, p2, 0)
        bottomSheet.dismiss()
    }
}
