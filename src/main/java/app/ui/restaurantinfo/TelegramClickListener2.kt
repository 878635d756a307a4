/*
 * Opens the restaurant's tgAddress as an ACTION_VIEW intent; startActivity throws if no app can
 * handle that URI.
 */
package app.ui.restaurantinfo

import android.content.Intent
import android.net.Uri
import android.view.View
import app.model.RestaurantInfo
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

internal class TelegramClickListener2
    (private val restaurantInfo: RestaurantInfo, private val activity: TestRestaurantInfoActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        with(activity) {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(restaurantInfo.tgAddress)))
        }
    }
}
