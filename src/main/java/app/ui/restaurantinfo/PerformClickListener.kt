/*
 * Forwards a click by simulating a click on the activity's phoneNumber view, so both run the same
 * action.
 */
package app.ui.restaurantinfo

import android.view.View
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

class PerformClickListener(private val activity: TestRestaurantInfoActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.phoneNumber.performClick()
    }
}
