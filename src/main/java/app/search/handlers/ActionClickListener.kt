package app.search.handlers

import android.view.View

/**
 * The add-address line of the address sheet: runs the sheet's add-address action, then closes the
 * sheet, as choosing or deleting an address does.
 */
class ActionClickListener(private val sheet: AddressPickerSheet) : View.OnClickListener {
    override fun onClick(view: View?) {
        sheet.onAddNewAddress()
        // Dismissed after the action runs, so the action still sees the sheet open.
        sheet.dismiss()
    }
}
