/*
 * Runs when the product bottom sheet confirms a choice: it forwards the values to the presenter's
 * addToCart with an empty string argument, then dismisses the sheet.
 */
package ru.cynetro.foodle.ui.liked

import app.dialog.ProductBottomSheet

class ApplyChangesLambda(
        private val activity: LikedActivity,
        private val listener: ProductBottomSheet
) : (Int, Int, Int, ArrayList<Int>) -> Unit {

    override fun invoke(categoryId: Int, productId: Int, quantity: Int, selectedIds: ArrayList<Int>) {
        activity.presenter.addToCart(categoryId, productId, quantity, "", selectedIds)
        listener.dismiss()
    }
}
