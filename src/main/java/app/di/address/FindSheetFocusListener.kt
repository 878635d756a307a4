/*
 * Ties the bottom sheet to the watched view's focus: gaining focus expands the sheet and shows the
 * activity's RecyclerView, while losing it collapses the sheet and hides the list with GONE,
 * freeing its layout space.
 */
package app.di.address

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.cynetro.foodle.ui.findselectaddress.FindSelectAddressActivity

class FindSheetFocusListener(val activity: FindSelectAddressActivity): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        activity.bottomSheetBehavior.state = if (hasFocus) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED
        if (hasFocus) {
            activity.recyclerView.visibility = View.VISIBLE
        } else {
            activity.recyclerView.visibility = View.GONE
        }
    }
}
