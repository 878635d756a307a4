/*
 * Positive-button handler for ConfirmDialog: it runs the owner's callback, then dismisses the
 * dialog.
 */
package app.dialog

import android.content.DialogInterface

internal class ConfirmClickListener(
    private val owner: ConfirmDialog
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // The callback is read at click time, so one set after show() is still used.
        val onPositiveClick = owner.onPositiveClick
        onPositiveClick.invoke()

        dialog.dismiss()
    }
}
