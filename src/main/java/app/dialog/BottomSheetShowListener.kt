/*
 * When the dialog appears, this sets the bottom sheet's peek height to its full height, pins the
 * fragment's footer to the sheet's bottom, and registers BottomSheetSlideCallback. The dialog must
 * be a BottomSheetDialog that contains design_bottom_sheet, or the cast or the !! throws.
 */
package app.dialog

import android.content.DialogInterface
import android.view.View
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import foodle.platform.a0d5.R

class BottomSheetShowListener(private val fragment: ProductBottomSheet) : DialogInterface.OnShowListener {
    override fun onShow(dialog: DialogInterface?) {
        val d = dialog as BottomSheetDialog
        val bottomSheet = d.findViewById<View>(R.id.design_bottom_sheet) as FrameLayout?
        val parent = bottomSheet!!.parent as CoordinatorLayout
        val behaviour = BottomSheetBehavior.from(bottomSheet)
        behaviour.peekHeight = bottomSheet.height
        parent.parent.requestLayout()
        // For example, a 1200 px sheet with a 150 px footer puts the footer at y = 1050.
        fragment.footerLayout.y = (bottomSheet.height - fragment.footerLayout.height).toFloat()
        val callback = BottomSheetSlideCallback(fragment)
        behaviour.addBottomSheetCallback(callback)
    }
}
