/*
 * Passes a click on a restaurant's image to the adapter's onRestaurantClick, with that
 * restaurant's id.
 */
package app.di.waiter

import android.view.View
import app.model.RestaurantShort

class RestaurantImageClickListener(
    private val adapter: RestaurantsAdapter,
    private val result: RestaurantShort
) : View.OnClickListener {

    override fun onClick(view: View?) {
        adapter.onRestaurantClick(result.id)
    }
}
