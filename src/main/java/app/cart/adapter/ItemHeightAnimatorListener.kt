/*
 * On each frame, uses the animator's Int value as the gift row's height and alpha, then reassigns
 * layoutParams so the new height is laid out. The animator must produce Int values, or the cast
 * throws.
 */
package app.cart.adapter

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener

class ItemHeightAnimatorListener(
    private val holder: GiftAdapter.GiftViewHolder
) : AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val layoutParams = holder.itemView.layoutParams
        layoutParams.height = valueAnimator.animatedValue as Int
        holder.itemView.alpha = (valueAnimator.animatedValue as Int).toFloat()
        holder.itemView.layoutParams = layoutParams
    }
}
