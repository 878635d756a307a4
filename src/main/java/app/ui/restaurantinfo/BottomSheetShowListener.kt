/*
 * When a bottom-sheet dialog is shown, sets the sheet's peek height to its own measured height, so
 * the collapsed state shows the whole sheet.
 */
package app.ui.restaurantinfo

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import foodle.platform.a0d5.R

object BottomSheetShowListener  : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface) {
        // The cast throws for any dialog that is not a BottomSheetDialog.
        val d = dialog as BottomSheetDialog

        val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        val coordinator = bottomSheet!!.parent as CoordinatorLayout
        val behavior = BottomSheetBehavior.from(bottomSheet)
        behavior.peekHeight = bottomSheet.height
        // Asks the layout above the coordinator to lay out again so the new peek height is
        // applied.
        coordinator.parent.requestLayout()
    }


}
