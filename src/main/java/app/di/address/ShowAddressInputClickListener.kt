/*
 * Shows the address entry panel in place of the delivery parameters, empties the address field and
 * focuses it so typing starts from scratch.
 */
package app.di.address

import android.view.View
import ru.cynetro.foodle.ui.findselectaddress.YandexFindSelectAddressActivity

class ShowAddressInputClickListener(val activity: YandexFindSelectAddressActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.enterAddressInfo.visibility = View.VISIBLE
        activity.linearLayoutDeliveryAddressParams.visibility = View.GONE
        activity.addressEditText.text.clear()
        activity.addressEditText.requestFocus()
    }
}
