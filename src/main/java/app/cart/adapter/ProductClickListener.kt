/*
 * Forwards a click on a cart row to the adapter's onItemClick with the CartProduct bound at
 * construction.
 */
package app.cart.adapter

import android.view.View
import app.model.CartProduct

internal class ProductClickListener(private val presenter: CartProductAdapter, private val product: CartProduct) : View.OnClickListener {

    override fun onClick(v: View) {
        presenter.onItemClick(product)
    }
}
