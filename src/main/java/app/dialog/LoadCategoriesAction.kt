/*
 * Zero-argument function that asks the presenter to recompute the total price.
 */
package app.dialog

class LoadCategoriesAction(private val presenter: ProductBottomSheet) : () -> Unit {
    override fun invoke() {
        presenter.updateTotalPrice()
    }
}
