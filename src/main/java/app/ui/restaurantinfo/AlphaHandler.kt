package app.ui.restaurantinfo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import app.model.Product

/**
 * Runs when the like button of a product row has faded out: flips the like state through
 * LikeToggleClickListener (icon, tag, product and onLikeChanged), then fades the button back in.
 */
class AlphaHandler(
    private val product: Product,
    private val adapter: ProductListAdapter,
    private val holder: ProductListAdapter.ProductViewHolder
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Reuses LikeToggleClickListener, so the like flips only after the fade-out has ended.
        LikeToggleClickListener(holder, adapter, product).onClick(holder.like)
        // setListener(null) removes this handler, so the end of the fade-in does not toggle the
        // like again.
        holder.like.animate().alpha(1f).setListener(null).start()
    }
}
