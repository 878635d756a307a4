/*
 * Closes the waiter activity through finish() when the attached view is clicked.
 */
package app.di.waiter

import android.view.View
import ru.cynetro.foodle.ui.waiter.WaiterActivity

class FinishActivityClickListener(private val activity: WaiterActivity) : View.OnClickListener {

    override fun onClick(view: View?) {
        activity.finish()
    }
}
