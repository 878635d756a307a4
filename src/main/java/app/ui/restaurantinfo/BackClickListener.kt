/*
 * Click listener that forwards any click to the activity's onBackPressed, so the view behaves like
 * the system Back action.
 */
package app.ui.restaurantinfo

import android.view.View
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

internal class BackClickListener(activity: GinzaRestaurantInfoActivity) : View.OnClickListener {
    private val activity :GinzaRestaurantInfoActivity

    init {
        this.activity = activity
    }

    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
