/*
 * Asks the activity's presenter to reloadOrder with the given position, the counter and 0, then
 * dismisses the ProductBottomSheet.
 */
package app.cart.ui

import app.dialog.ProductBottomSheet
import ru.cynetro.foodle.ui.searchcontent.SearchContentActivity

class ProductCountListener(
    private val activity: SearchContentActivity,
    private val presenter: ProductBottomSheet,
) : (Int, Int) -> Unit {

    override fun invoke(position: Int, counter: Int) {
        activity.presenter.reloadOrder(position, counter, 0)
        presenter.dismiss()
    }
}
