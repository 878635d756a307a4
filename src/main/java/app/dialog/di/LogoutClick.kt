/*
 * Asks the user to confirm logging out in a ConfirmDialog built from string resources. Only the
 * positive button runs ResetProfileAction for this fragment.
 */
package app.dialog.di

import android.view.View
import app.dialog.ConfirmDialog
import foodle.platform.a0d5.R

class LogoutClick(private val owner: AppDialogFragment): View.OnClickListener {
    override fun onClick(p0: View?) {
        val context = owner.requireContext()
        val title = owner.getString(R.string.profile_confirm_logout_title)
        val message = owner.getString(R.string.profile_confirm_logout_message)
        val dialog = ConfirmDialog(context, title, message)
        // Nothing happens until the user confirms, so dismissing the dialog leaves the profile
        // untouched.
        dialog.setOnPositiveClick(ResetProfileAction(owner))
        dialog.show()
    }
}
