/*
 * Passes a product id, converted to a string, to the activity presenter's openShareLink under the
 * type "product".
 */
package app.cart.ui

import ru.cynetro.foodle.ui.searchcontent.SearchContentActivity

class ProductDetailsRequest(
    private val activity: SearchContentActivity,
) : (Int) -> Unit {

    override fun invoke(productId: Int) {
        activity.presenter.openShareLink("product", productId.toString())
    }
}
