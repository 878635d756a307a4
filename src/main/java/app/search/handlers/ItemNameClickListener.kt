/*
 * Handles a tap on a restaurant's name. It first reports the restaurant to the adapter's click
 * callback, then passes the restaurant and the holder's image, name, rating and work-time views to
 * actionListener, and logs the touch.
 */
package app.search.handlers

import android.util.Log
import android.view.View
import app.model.RestaurantShort

class ItemNameClickListener(
    private val adapter: RestaurantListAdapter,
    private val restaurant: RestaurantShort,
    private val holder: RestaurantListAdapter.RestaurantViewHolder
) : View.OnClickListener {
    override fun onClick(view: View?) {
        adapter.onRestaurantClick(restaurant)
        adapter.actionListener(
            restaurant,
            holder.image_view,
            holder.textViewName,
            holder.textViewRating,
            holder.textViewWorkTimeFoodle
        )
        Log.v("touch_action", "onItemNameClick ")
    }
}
