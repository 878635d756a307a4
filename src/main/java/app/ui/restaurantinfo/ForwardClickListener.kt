/*
 * Click listener that replays the click on the activity's phoneNumber view, so the tap runs
 * whatever listener phoneNumber has.
 */
package app.ui.restaurantinfo

import android.view.View
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

class ForwardClickListener(var activity: GinzaRestaurantInfoActivity?) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity!!.phoneNumber.performClick()
    }

}
