/*
 * Base bottom sheet fragment whose dialogs open fully expanded through BottomSheetShowListener and
 * use the DialogAnimation window style.
 */
package app.ui.sheet

import android.app.Dialog
import android.os.Bundle
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import foodle.platform.a0d5.R

open class SheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val sheetDialog = super.onCreateDialog(savedInstanceState)
        sheetDialog.setOnShowListener(BottomSheetShowListener)
        return sheetDialog
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // This runs once the dialog exists; if the dialog or its window is null, the animation
        // step is quietly skipped.
        dialog?.window?.attributes?.windowAnimations = R.style.DialogAnimation
    }
}
