/*
 * Defines the screen operations the presenter calls to render cart state: full cart, empty cart,
 * loading end, products with recommendations, tips and share link.
 */
package app.cart.adapter

import app.model.Cart
import app.model.CartProduct
import app.model.ProductCategory
import app.ui.sheet.BaseView

interface CartView : BaseView {
    fun showCart(cart: Cart)

    fun showEmptyCart()

    fun hideLoading()

    fun showProducts(products: MutableList<CartProduct>, recommendCategories: List<ProductCategory>)

    fun showTips(tips: String)

    fun showShareLink(link: String, message: String)
}
