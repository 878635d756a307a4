/*
 * Two-argument callback taking a product id and a quantity, for a ProductBottomSheet: it updates
 * the item quantity through the cart presenter, remembers the product and closes the sheet,
 * without scrolling.
 */
package app.ui.restaurantinfo

import app.dialog.ProductBottomSheet
import app.model.LikedProduct
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

internal class TestCartUpdateLambda
    (
    private val activity: TestRestaurantInfoActivity,
    private val product: LikedProduct,
    private val cart: ProductBottomSheet
) : Lambda<Unit>(2), (Int, Int) -> Unit {

    // Stores the product the sheet was opened for as the activity's saved product.
    override fun invoke(idProduct: Int, quantity: Int) {
        // The third argument is fixed at 0.
        activity.cartAddRemovePresenter.updateItemQuantity(idProduct, quantity, 0)
        activity.savedProduct = product
        cart.dismiss()
    }
}
