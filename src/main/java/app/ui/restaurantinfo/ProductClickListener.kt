/*
 * Passes the wrapped product, without its flag wrapper, to the adapter's onProductClick.
 */
package app.ui.restaurantinfo

import android.view.View
import app.model.ProductWithFlag

internal class ProductClickListener
    (private val owner: ProductsAdapter, private val productWithFlag: ProductWithFlag) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.onProductClick.invoke(productWithFlag.product)
    }
}
