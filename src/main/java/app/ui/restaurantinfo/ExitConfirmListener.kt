/*
 * Confirms leaving the restaurant screen: it closes the screen through the activity, then
 * dismisses the dialog, and the button index is ignored.
 */
package app.ui.restaurantinfo

import android.content.DialogInterface
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

class ExitConfirmListener(
    private val restaurantActivity: GinzaRestaurantInfoActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface,  i: Int) {
        restaurantActivity.closeScreen()
        dialogInterface.dismiss()
    }
}
