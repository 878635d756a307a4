/*
 * Click listener that runs the activity's animateCartOut. A null activity makes the click throw a
 * NullPointerException.
 */
package app.ui.restaurantinfo

import android.view.View
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

class ToolbarActionClickListener(var activity: GinzaRestaurantInfoActivity?) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity!!.animateCartOut()
    }

}
