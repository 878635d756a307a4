/*
 * Checks the address field when submit is clicked, then passes the coordinates, the entrance
 * fields and the address text to presenter.add_addreess. Empty text is ignored silently. Text with
 * fewer than two comma-separated parts shows a toast instead.
 */
package app.di.address

import android.view.View
import android.widget.Toast
import app.model.UserAddress
import foodle.platform.a0d5.R
import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity

/**
 * Подтверждает введённый адрес: адрес из одной части без запятой не принимается.
 */
class SubmitAddressClickListener(private val activity: YandexMapAddressActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (activity.addressEditText.getText().length != 0) {
            val userAddress: UserAddress? = activity.userAddress
            // 0 is sent as the address id when the activity has no userAddress.
            val addressId: Int = if (userAddress != null) userAddress.id else 0
            // For example, "Main St, 5" splits into 2 parts and is submitted, while "Main St"
            // gives 1 part and shows the toast.
            if (activity.addressEditText.getText().split(",").size >= 2) {
                // This is -1 when the intent carries no restId extra.
                val intExtra: Int = activity.getIntent().getIntExtra("ru.cynetro.foodle.extras.restId", -1)
                // selectedLatLng is force-unwrapped, so it must be set before a valid address is
                // submitted, or this throws NullPointerException.
                activity.presenter.add_addreess(
                        activity.selectedLatLng!!.latitude,
                        activity.selectedLatLng!!.longitude,
                        activity.apartmentEditText.getText().toString(),
                        activity.doorPassEditText.getText().toString(),
                        activity.gateWayEditText.getText().toString(),
                        activity.levelEditText.getText().toString(),
                        activity.addressEditText.getText().toString(),
                        addressId,
                        intExtra)
            } else {
                Toast.makeText(activity, activity.getResources().getString(R.string.map_submit_address_toast), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
