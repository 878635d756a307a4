/*
 * Four-argument callback for a ProductBottomSheet: records an add-to-cart event, submits the order
 * through the cart presenter, remembers the product and scrolls before closing the sheet.
 */
package app.ui.restaurantinfo

import app.dialog.ProductBottomSheet
import app.model.LikedProduct
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

internal class GinzaProductListLambda
    (
    private val activity: GinzaRestaurantInfoActivity,
    private val product: LikedProduct,
    private val cart: ProductBottomSheet
) :
    Lambda<Unit>(4), (Int, Int, Int, ArrayList<Int>) -> Unit {

    override fun invoke(productId: Int, quantity: Int, newQuantity: Int, arrayList: ArrayList<Int>) {
        with(activity) {
            yandexMetricaAnalytics.trackAddToCart(productId)
            // The fourth argument is always an empty string here; the list of ints is passed on
            // unchanged.
            cartAddRemovePresenter.submitOrder(
                productId, quantity, newQuantity, "",
                arrayList
            )
            savedProduct = product
            // The scroll target comes from the second argument, quantity, not from productId.
            scrollToProduct(product = quantity)
            cart.dismiss()
        }
    }
}
