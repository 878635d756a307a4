/*
 * Adds a product with its restaurant id, counter and modifier ids to the order through the
 * activity's presenter, with an empty string as the fourth argument, then dismisses the
 * ProductBottomSheet.
 */
package app.cart.ui

import app.dialog.ProductBottomSheet
import ru.cynetro.foodle.ui.searchcontent.SearchContentActivity

class SearchResultsCallback(
    private val activity: SearchContentActivity,
    private val presenter: ProductBottomSheet,
) : (Int, Int, Int, ArrayList<Int>) -> Unit {

    override fun invoke(productId: Int, restaurantId: Int, counter: Int, modifiers: ArrayList<Int>) {
        activity.presenter.addProductToOrder(productId,
            restaurantId,
            counter,
            "",
            arrayList = modifiers)
        presenter.dismiss()
    }
}
