/*
 * Minus-button handler for a gift row: lowers the product's quantity by one and shows it, and at
 * zero collapses the row to height 0 while fading it out, both over 200 ms.
 */
package app.cart.adapter

import android.animation.ValueAnimator
import android.view.View

class ProductDecrementClickListener(
        private val adapter: GiftAdapter,
        private val holder: GiftAdapter.GiftViewHolder
) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // A null quantity throws on the !!; e.g. 3 becomes 2.
        adapter.products[holder.position].quantity = adapter.products[holder.position].quantity?.minus(1)!!
        holder.textViewQuantity.text = adapter.products[holder.position].quantity.toString()
        // Only exactly zero collapses the row; e.g. 1 becomes 0 and animates, while 2 becomes 1
        // and does not.
        if (adapter.products[holder.position].quantity == 0) {
            val anim = ValueAnimator.ofInt(holder.itemView.height, 0)

            // The listener receives each height from the row's current height down to 0.
            anim.addUpdateListener(ItemHeightAnimatorListener(holder))

            anim.duration = 200
            anim.start()

            holder.itemView.animate().alpha(0f).setDuration(200).setListener(NoOpAnimatorListener())
        }
    }
}
