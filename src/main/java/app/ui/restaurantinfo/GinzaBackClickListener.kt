/*
 * Closes the given Ginza restaurant info activity when the listened view is clicked.
 */
package app.ui.restaurantinfo

import android.view.View
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

class GinzaBackClickListener(val activity: GinzaRestaurantInfoActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.finish()
    }
}
