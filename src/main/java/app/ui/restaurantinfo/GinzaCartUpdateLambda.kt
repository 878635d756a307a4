/*
 * Two-argument callback taking a product id and a quantity, for a ProductBottomSheet: it updates
 * the quantity through the cart presenter, remembers the product as savedProduct, scrolls and
 * closes the sheet.
 */
package app.ui.restaurantinfo

import app.dialog.ProductBottomSheet
import app.model.LikedProduct
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

internal class GinzaCartUpdateLambda
    (
    private val activity: GinzaRestaurantInfoActivity,
    private val product: LikedProduct,
    private val cart: ProductBottomSheet
) : Lambda<Unit>(2), (Int, Int) -> Unit {

    override fun invoke(idProduct: Int, quantity: Int) {
        activity.cartAddRemovePresenter.updateItemQuantity(idProduct, quantity, 0)
        activity.savedProduct = product
        // Scrolls with product fixed at 0, whatever quantity was chosen.
        activity.scrollToProduct(product = 0)
        cart.dismiss()
    }
}
