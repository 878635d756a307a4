package app.search.handlers

import android.view.View

/**
 * The done button of the address sheet: the checked address goes to the sheet's callback and the
 * sheet closes. With no addresses listed the sheet only closes.
 */
class SelectedAddressClickListener(
    private val sheet: AddressPickerSheet,
    private val adapter: AddressAdapter
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // getOrNull also covers a selectedPosition of -1 or past the end, in which case the sheet
        // only closes.
        val address = adapter.addressList.getOrNull(adapter.selectedPosition)
        if (address != null) {
            sheet.onAddressSelected(address)
        }
        sheet.dismiss()
    }
}
