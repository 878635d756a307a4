/*
 * Flips a restaurant's like state on each tap, keeping the icon, its tag, the adapter callback and
 * the model's like flag in step.
 */
package app.search.handlers

import android.view.View
import app.model.RestaurantShort
import foodle.platform.a0d5.R

class LikeClickListener(
    private val holder: RestaurantListAdapter.RestaurantViewHolder,
    private val adapter: RestaurantListAdapter,
    private val restaurant: RestaurantShort
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The icon's tag holds the current like state: "" is not liked, "liked" is liked
        if (holder.icLikeWhite.tag.equals("")) {
            holder.icLikeWhite.setImageResource(R.drawable.ic_like_active)
            holder.icLikeWhite.tag = "liked"
            adapter.onLikeChanged(restaurant.id, true)
            restaurant.like = true
        } else {
            holder.icLikeWhite.setImageResource(R.drawable.ic_like_ginza)
            holder.icLikeWhite.tag = ""
            adapter.onLikeChanged(restaurant.id, false)
            restaurant.like = false
        }
    }
}
