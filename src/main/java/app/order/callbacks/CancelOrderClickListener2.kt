/*
 * On each tap, builds and shows a confirmation dialog whose OK button runs a
 * CancelOrderClickListener for the activity, while the cancel button and dismissal go to shared
 * single instances.
 */
package app.order.callbacks

import android.view.View
import androidx.appcompat.app.AlertDialog
import foodle.platform.a0d5.R
import ru.cynetro.foodle.ui.order.OrderActivity

class CancelOrderClickListener2(private val activity: OrderActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        val alertDialogBuilder =
            AlertDialog.Builder(activity)
        alertDialogBuilder.setTitle("Отменить заказ?")
        alertDialogBuilder.setPositiveButton(R.string.ok, CancelOrderClickListener(activity))
        alertDialogBuilder.setNegativeButton(R.string.cancel, OrderDialogClickListener.INSTANCE)
        alertDialogBuilder.setOnDismissListener(OrderDismissListener.INSTANCE)
        // A new builder and dialog are made on every tap; nothing is kept between taps.
        val alert: AlertDialog = alertDialogBuilder.create()
        alert.show()
    }

}
