/*
 * Click listener that passes the bound search result's id to
 * LikedProductsAdapter.onQuantityChanged on each click, just as ItemClickListener does.
 */
package app.cart.ui

import android.view.View
import app.model.SearchResult

class ItemTapListener(
    private val adapter: LikedProductsAdapter,
    private val result: SearchResult,
) : View.OnClickListener {

    override fun onClick(clicked: View?) {
        adapter.onQuantityChanged(result.id)
    }
}
