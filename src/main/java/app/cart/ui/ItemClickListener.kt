/*
 * Click listener that reports the bound SearchResult's id to
 * LikedProductsAdapter.onQuantityChanged each time the attached view is clicked.
 */
package app.cart.ui

import android.view.View
import app.model.SearchResult

class ItemClickListener(private val adapter: LikedProductsAdapter,
                        private val result: SearchResult) : View.OnClickListener {

    override fun onClick(clickedView: View?) {
        adapter.onQuantityChanged(result.id)
    }
}
