/*
 * Show listener that fully expands a BottomSheetDialog when it appears; for any other dialog type
 * the cast throws.
 */
package app.ui.sheet

import android.content.DialogInterface
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

object BottomSheetShowListener : DialogInterface.OnShowListener {

    override fun onShow(di: DialogInterface?) {
        val dialog = di as BottomSheetDialog
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

}
