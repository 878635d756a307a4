/*
 * Opens the address picker sheet, seeded with the presenter's current address list, and wires its
 * select, add and edit callbacks to handlers built on the same activity.
 */
package app.ordering.presenter

import android.view.View
import app.search.handlers.AddressPickerSheet
import ru.cynetro.foodle.ui.ordering.OrderingActivity

class AddressSheetClickListener(
    private val activity: OrderingActivity
) : View.OnClickListener {
    override fun onClick(view: View) {
       val bottomSheetFragment = AddressPickerSheet.newInstance(activity.presenter.items)
        bottomSheetFragment.setOnAddressSelected(OpenAddressMapFunction(activity))

        bottomSheetFragment.setOnAddNewAddress(OpenNewAddressMapAction(activity))

        bottomSheetFragment.setOnAddressEdited(AddressSelectedFunction(activity))

        // All callbacks are set before show, so they are in place when the sheet appears.
        bottomSheetFragment.show(activity.supportFragmentManager, "MyAddressBottomSheet")
    }
}
