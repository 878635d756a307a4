package app.cart.adapter

import app.dialog.ProductBottomSheet
import ru.cynetro.foodle.ui.cart.CartActivity

// Passes the selection to the presenter, closes the sheet and shows the loader
class CartSelectionUpdateHandler(
    private val activity: CartActivity,
    private val productSheet: ProductBottomSheet,
) : Function2<Int, Int, Unit> {
    override fun invoke(tableId: Int, selectedItemId: Int) {
        // selectedCartItemId is read from the activity at call time.
        activity.presenter.bookTable(tableId, selectedItemId, activity.selectedCartItemId)
        productSheet.dismiss()
        activity.showLoader()
    }
}
