/*
 * When a bottom sheet dialog appears, sets the sheet's peek height to the height the sheet has
 * just been laid out with, so the collapsed state shows all of it, then requests a new layout from
 * the view two levels above the sheet.
 */
package app.onboarding

import android.content.DialogInterface
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import foodle.platform.a0d5.R

object BottomSheetShowListener : DialogInterface.OnShowListener {
    override fun onShow(dialog1: DialogInterface?) {
        val dialog = dialog1 as BottomSheetDialog
        val bottomSheet = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)!! //retrieve the bottom sheet

        val parent = bottomSheet.parent as CoordinatorLayout //we will need this parent just in a sec

        val behaviour = BottomSheetBehavior.from(bottomSheet)

        val peekHeight = bottomSheet.height

        behaviour.setPeekHeight(peekHeight)
        parent.parent.requestLayout()
    }
}
