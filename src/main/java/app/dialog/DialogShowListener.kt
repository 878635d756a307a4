/*
 * Show callback that sets the dialog's negative button text to the app's gray colour. The colour
 * is resolved through the owning ConfirmDialog's context.
 */
package app.dialog

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import foodle.platform.a0d5.R

internal class DialogShowListener(
    private val dialog: AlertDialog,
    private val owner: ConfirmDialog
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(owner.context, R.color.foodle_gray_600))
    }
}
