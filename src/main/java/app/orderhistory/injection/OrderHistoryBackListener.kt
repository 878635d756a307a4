/*
 * Sends a click on the attached view to the activity's back handling through onBackPressed.
 */
package app.orderhistory.injection

import android.view.View
import ru.cynetro.foodle.ui.orderhistory.OrderHistoryActivity

class OrderHistoryBackListener(private val activity: OrderHistoryActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.onBackPressed()
    }
}
