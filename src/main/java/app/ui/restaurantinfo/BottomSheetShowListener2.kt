/*
 * When a BottomSheetDialog is shown, sets its sheet's peek height to the sheet's full measured
 * height so it opens at full size, then asks the coordinator's parent to lay out again.
 */
package app.ui.restaurantinfo

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import foodle.platform.a0d5.R

internal object BottomSheetShowListener2 : DialogInterface.OnShowListener {

    override fun onShow(dialog: DialogInterface) {
        // The cast means this listener must only be attached to a BottomSheetDialog.
        val d = dialog as BottomSheetDialog
        val bottomSheet = d.findViewById<FrameLayout>(R.id.design_bottom_sheet)!!
        val parentCoordinatorLayout = bottomSheet.parent as CoordinatorLayout
        val b = BottomSheetBehavior.from(bottomSheet)
        b.peekHeight = bottomSheet.height
        // Relayout makes the new peek height take effect on the already shown sheet.
        parentCoordinatorLayout.parent.requestLayout()
    }
}
