/*
 * On showing a bottom sheet dialog, sets the collapsed state to the whole sheet. It finds the
 * sheet view, takes its behavior and sets the peek height to the sheet's current height.
 */
package app.onboarding

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import foodle.platform.a0d5.R

object PeekHeightOnShowListener : DialogInterface.OnShowListener{

    // This sets the proper peek height for the dialog
    override fun onShow(dialog: DialogInterface?) {
        val bottomSheetDialog = dialog as BottomSheetDialog
        val bottomSheet = bottomSheetDialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val coordinatorLayout = bottomSheet.parent as CoordinatorLayout
        val sheetBehavior = BottomSheetBehavior.from(bottomSheet)
        // The cast and the non-null assertion above throw if the dialog is not a bottom sheet
        // dialog or has no sheet view.
        sheetBehavior.peekHeight = bottomSheet.height
        // Asks the coordinator's parent to lay out again so the new peek height takes effect.
        coordinatorLayout.parent.requestLayout()
    }
}
