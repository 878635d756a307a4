/*
 * Reports a click to the adapter's clickListener, with the holder's position read when the click
 * happens rather than when it was bound.
 */
package app.ui.restaurantinfo

import android.view.View
import app.model.LikedProduct

internal class ProductItemClickListener
    (
    private val owner: ProductListAdapter,
    private val itemHolder: ProductListAdapter.ProductViewHolder,
    private val product: LikedProduct
) : View.OnClickListener {

    override fun onClick(v: View?) {
        owner.clickListener.onItemAction(owner, itemHolder.adapterPosition, product.id)
    }
}
