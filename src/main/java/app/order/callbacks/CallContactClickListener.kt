package app.order.callbacks

import android.content.Intent
import android.net.Uri
import android.view.View
import ru.cynetro.foodle.ui.order.OrderActivity

/**
 * Opens the dialer with a prefilled number; the user still has to place the call.
 */
class CallContactClickListener(private val activity: OrderActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val intent = Intent(Intent.ACTION_DIAL)
        val presenter = activity.presenter
        // Use the stored phone number unless the restaurant provides its own contact
        val phone: String = if (presenter.getSavedPaymentType() == 0) {
            val preferences = presenter.dataManager.preferences
            preferences.sharedPreferences.getString(preferences.servicePhoneKey, "")!!
        } else {
            // The stored number stands in while the restaurant info has not been stored yet.
            presenter.restaurantInfo?.contactPhone
                ?: presenter.dataManager.preferences.let { it.sharedPreferences.getString(it.servicePhoneKey, "")!! }
        }
        intent.data = Uri.parse("tel:$phone")
        activity.startActivity(intent)
    }
}
