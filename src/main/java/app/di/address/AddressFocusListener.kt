/*
 * Keeps the address screen's layout in step with the address field's focus. Gaining focus expands
 * the bottom sheet, shows the suggestions list, hides the confirm button and asks for the soft
 * keyboard. Losing focus collapses the sheet and swaps the two views back.
 */
package app.di.address

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity

/**
 * При фокусе на поле адреса разворачивает панель, показывает список подсказок и клавиатуру.
 */
class AddressFocusListener(private val activity: YandexMapAddressActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        // The sheet state is set before the branch, so both directions of a focus change update
        // it.
        activity.bottomSheetBehavior.setState(if(hasFocus) BottomSheetBehavior.STATE_EXPANDED else BottomSheetBehavior.STATE_COLLAPSED)
        if (hasFocus) {
            activity.addressesRecyclerView.setVisibility(View.VISIBLE)
            activity.confirmButton.setVisibility(View.GONE)
            val imm: InputMethodManager = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // The keyboard is only requested here; losing focus does not hide it in this listener.
            imm.showSoftInput(activity.addressEditText, 0)
        } else {
            activity.addressesRecyclerView.setVisibility(View.GONE)
            activity.confirmButton.setVisibility(View.VISIBLE)
        }
    }
}
