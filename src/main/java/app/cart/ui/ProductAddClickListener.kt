/*
 * Handles taps on a product's add control. Products without modifications are incremented in place
 * and reported to the adapter. Products with modifications are routed to the adapter instead.
 */
package app.cart.ui

import android.view.View
import app.model.Product
import foodle.platform.a0d5.R

internal class ProductAddClickListener(private val product: Product, private val holder: ProductAdapter.ProductViewHolder, private val adapter: ProductAdapter) : View.OnClickListener {

    override fun onClick(view: View) {
        // Without modifications, the count rises locally, for example from 2 to 3, and the minus
        // button and count are shown.
        if (product.modifications.isEmpty()) {
            holder.buttonsLayout.setBackgroundResource(R.drawable.bg_filter_selected)
            product.quantityInCart = product.quantityInCart + 1
            holder.productQuantity.text = product.quantityInCart.toString()
            holder.buttonMinus.visibility = View.VISIBLE
            holder.productQuantity.visibility = View.VISIBLE
            adapter.onQuantityChanged(product.id, product.quantityInCart, 1, ArrayList())
        } else {
            // With modifications, a product already in the cart goes to onProductQuantityChanged
            // with 1. Otherwise it goes to onProductClick.
            if (product.quantityInCart != 0) {
                adapter.onProductQuantityChanged(product, 1)
            } else {
                adapter.onProductClick(product)
            }
        }

    }
}
