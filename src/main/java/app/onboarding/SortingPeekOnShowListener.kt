/*
 * The sorting fragment registers this listener when it builds its view. On show, it finds the
 * sheet view, takes its behavior and sets the peek height to the sheet's current height.
 */
package app.onboarding

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import foodle.platform.a0d5.R

// This sets the proper peek height for the dialog (for sort options)
object SortingPeekOnShowListener : DialogInterface.OnShowListener{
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
