/*
 * Drives the Yandex address screen from the watched view's focus: focus expands the bottom sheet,
 * shows the list, hides the confirm button and asks for the keyboard; losing focus collapses the
 * sheet and swaps list and button back.
 */
package app.di.address

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.cynetro.foodle.ui.findselectaddress.YandexFindSelectAddressActivity

class YandexSheetFocusListener(val activity: YandexFindSelectAddressActivity): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        activity.bottomSheetBehavior.state = if (hasFocus) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED

        if (hasFocus) {
            activity.recyclerView.visibility = View.VISIBLE
            activity.confirmButton.visibility = View.GONE
            val manager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // Flag 0 adds no options; the keyboard targets addressEditText whichever view gained
            // focus.
            manager.showSoftInput(activity.addressEditText, 0)
        } else {
            activity.recyclerView.visibility = View.GONE
            activity.confirmButton.visibility = View.VISIBLE
        }


    }
}
