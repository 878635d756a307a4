/*
 * Toggles a product's like state on click, using the like view's tag as the current state.
 */
package app.ui.restaurantinfo

import android.view.View
import app.model.LikedProduct
import foodle.platform.a0d5.R

internal class LikeToggleClickListener
    (
    private val itemHolder: ProductListAdapter.ProductViewHolder,
    private val owner: ProductListAdapter,
    private val product: LikedProduct
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The tag switches between "" and "liked"; a tag equal to "" takes the like branch, and a
        // null tag would throw.
        if (itemHolder.like.tag.equals("")) {
            itemHolder.like.setImageResource(R.drawable.ic_like_active)
            itemHolder.like.tag = "liked"
            // The product must be in visibleProducts, since indexOf returns -1 otherwise and the
            // write below would fail.
            val prod = owner.visibleProducts.indexOf(product)
            owner.visibleProducts[prod].like = true
            // Listeners are told only after the icon, tag and model are updated.
            owner.onLikeChanged.invoke(product.id, true)

        } else {
            itemHolder.like.setImageResource(R.drawable.ic_like_ginza)
            itemHolder.like.tag = ""
            val prod = owner.visibleProducts.indexOf(product)
            owner.visibleProducts[prod].like = false
            owner.onLikeChanged.invoke(product.id, false)

        }
    }
}
