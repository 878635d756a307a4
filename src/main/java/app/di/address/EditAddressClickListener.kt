package app.di.address

import android.view.View
import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity

/**
 * Возвращает к вводу адреса: очищает поле и ставит на него фокус.
 */
class EditAddressClickListener(private val activity: YandexMapAddressActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // The entry block is shown and the parameter block hidden before the field is cleared and
        // focused.
        activity.enterAddressInfoLayout.setVisibility(View.VISIBLE)
        activity.deliveryAddressParamsLayout.setVisibility(View.GONE)
        activity.addressEditText.getText().clear()
        // Focusing the field triggers AddressFocusListener, which expands the sheet and shows
        // suggestions.
        activity.addressEditText.requestFocus()
    }
}
