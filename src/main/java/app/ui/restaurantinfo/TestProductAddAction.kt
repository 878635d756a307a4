/*
 * The add-to-cart callback for the test screen's product sheet: it submits the product to the cart
 * presenter, then closes the sheet, without the analytics call that GinzaProductAddAction makes.
 */
package app.ui.restaurantinfo

import app.dialog.ProductBottomSheet
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

class TestProductAddAction(
    private val activity: TestRestaurantInfoActivity,
    private val callback: ProductBottomSheet
) : (Int, Int, Int, ArrayList<Int>) -> Unit {

    override fun invoke(productId: Int, quantity: Int, selectedOptionsId: Int, selectedOptions: ArrayList<Int>) {
        activity.cartAddRemovePresenter.submitOrder(productId, quantity, selectedOptionsId, "", selectedOptions)
        callback.dismiss()
    }
}
