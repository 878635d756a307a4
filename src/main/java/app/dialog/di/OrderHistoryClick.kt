/*
 * Opens the order history screen with an explicit intent, started from the fragment.
 */
package app.dialog.di

import android.content.Intent
import android.view.View
import ru.cynetro.foodle.ui.orderhistory.OrderHistoryActivity

class OrderHistoryClick(private val owner: AppDialogFragment): View.OnClickListener {
    override fun onClick(p0: View?) {
        val context = owner.requireContext()
        val intent = Intent(context, OrderHistoryActivity::class.java)
        owner.startActivity(intent)
    }
}
