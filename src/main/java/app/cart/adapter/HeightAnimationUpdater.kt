/*
 * Animator update listener that resizes a cart row to each animated integer height.
 */
package app.cart.adapter

import android.animation.ValueAnimator

class HeightAnimationUpdater(private val holder: CartProductAdapter.ProductViewHolder) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val layoutParams = holder.itemView.layoutParams
        layoutParams.height = valueAnimator.animatedValue as Int
        // Alpha gets the same integer as the height, e.g. a height of 120 gives alpha 120f.
        holder.itemView.alpha = (valueAnimator.animatedValue as Int).toFloat()
        // Reassigning the params makes the view lay out again with the new height.
        holder.itemView.layoutParams = layoutParams
    }
}
