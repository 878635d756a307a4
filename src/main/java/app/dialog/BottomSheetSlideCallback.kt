/*
 * Moves the presenter's footer layout along as the bottom sheet slides; changes of sheet state are
 * ignored.
 */
package app.dialog

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetSlideCallback(private val presenter: ProductBottomSheet) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onStateChanged(bottomSheet: View, newState: Int) {
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // For example, with a height of 1000 and a footer of 100, an offset of 0 gives y 900 and
        // an offset of -0.5 gives 400.
        presenter.footerLayout.y = bottomSheet.height * slideOffset + bottomSheet.height - presenter.footerLayout.height
    }

}
