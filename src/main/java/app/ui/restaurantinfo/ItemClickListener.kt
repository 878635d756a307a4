/*
 * Click handler that passes the product at its fixed position to the adapter's onProductClick.
 */
package app.ui.restaurantinfo

import android.view.View

class ItemClickListener(
    private val adapter: ProductListAdapter,
    private val position: Int
) : View.OnClickListener {
    override fun onClick(view: View?) = adapter.onProductClick(adapter.products[position])
}
