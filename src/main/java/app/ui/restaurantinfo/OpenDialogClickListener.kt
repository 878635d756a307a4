/*
 * Click handler that only calls the activity's switchToRestInfo, with no arguments or checks.
 */
package app.ui.restaurantinfo

import android.view.View
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

class OpenDialogClickListener(private val activity: TestRestaurantInfoActivity) : View.OnClickListener {

    override fun onClick(v: View?) {
        activity.switchToRestInfo()
    }

}
