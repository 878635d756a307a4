/*
 * Builds and shows a yes/no confirmation AlertDialog. Callers may set the positive callback, then
 * call show(), which builds a new dialog on each call. The positive button goes through
 * ConfirmClickListener, and DialogShowListener recolours the negative button once the dialog
 * appears.
 */
package app.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog

class ConfirmDialog(
    val context: Context,
    val title: String,
    val message: String,
    val positiveString: String = context.getString(android.R.string.yes),
    val negativeString: String = context.getString(android.R.string.no)
) {
    /**
     * Defaults to a no-op, so a positive click without setOnPositiveClick only dismisses the
     * dialog.
     */
    internal var onPositiveClick: () -> Unit = {}

    fun setOnPositiveClick(listener: () -> Unit) {
        onPositiveClick = listener
    }

    fun show() {
        val dialogBuilder = AlertDialog.Builder(context)

        dialogBuilder.setTitle(title)
        dialogBuilder.setMessage(message)

        dialogBuilder.setPositiveButton(positiveString, ConfirmClickListener(this))

        dialogBuilder.setNegativeButton(negativeString, DismissOnClickListener.INSTANCE)

        val dialog = dialogBuilder.create()

        val dialogShowListener = DialogShowListener(dialog, this)

        // AlertDialog buttons exist only once the dialog is shown, so the recolouring waits for
        // the show callback.
        dialog.setOnShowListener(dialogShowListener)

        dialog.show()
    }
}
