/*
 * Collapses a removed cart row: it animates the item's height from its current value to 0 through
 * HeightAnimationUpdater while fading it out, both over 200 ms.
 */
package app.cart.adapter

import android.animation.ValueAnimator

internal class RemoveItemRunnable(private val holder: CartProductAdapter.ProductViewHolder) : Runnable {
    override fun run() {
        val anim = ValueAnimator.ofInt(holder.itemView.height, 0)

        // Update Height
        anim.addUpdateListener(HeightAnimationUpdater(holder))

        anim.duration = 200
        anim.start()

        holder.itemView.animate().alpha(0.toFloat()).setDuration(200).setListener(StubAnimatorListener())
    }
}
