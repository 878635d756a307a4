/*
 * Sends every click on the attached view to the activity's onBackPressed, whichever view fired it.
 */
package app.ui.restaurantinfo

import android.view.View
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

internal class BackClickListener2
    (private val activity: TestRestaurantInfoActivity) : View.OnClickListener {

    override fun onClick(p0: View?) {
        with(activity) { onBackPressed() }
    }
}
