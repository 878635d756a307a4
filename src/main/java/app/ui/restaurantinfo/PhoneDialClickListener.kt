/*
 * Opens the dialer with the restaurant's contactPhone filled in as a tel: URI; ACTION_DIAL lets
 * the user place the call rather than calling directly.
 */
package app.ui.restaurantinfo

import android.content.Intent
import android.net.Uri
import android.view.View
import app.model.RestaurantInfo
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

internal class PhoneDialClickListener
    (private val restaurantInfo: RestaurantInfo, private val activity: TestRestaurantInfoActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        with(activity) {
            with(Intent(Intent.ACTION_DIAL)) {
                data = Uri.parse("tel:${restaurantInfo.contactPhone}")
                startActivity(this)
            }
        }
    }
}
