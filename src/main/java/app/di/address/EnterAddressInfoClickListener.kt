/*
 * Opens the address details screen with the intent from getNewEnterAddressInfoIntent and copies
 * nothing into enterAddressInfo first.
 */
package app.di.address

import android.view.View
import ru.cynetro.foodle.ui.findselectaddress.FindSelectAddressActivity

class EnterAddressInfoClickListener(activity: FindSelectAddressActivity) : View.OnClickListener  {

    val activity = activity
    override fun onClick(view: View?) {
        activity.startActivity(activity.getNewEnterAddressInfoIntent(activity.baseContext))
    }
}
