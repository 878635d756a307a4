/*
 * Builds and shows the address bottom sheet for the main screen. It is filled with the profile's
 * saved addresses, and each sheet event (select, add, edit, delete) calls back into a handler
 * bound to the main fragment.
 */
package app.ui.main

import app.model.UserAddress
import app.search.handlers.AddressPickerSheet
import app.main.home.AddressPickerFunction
import app.main.home.LoadRestaurantByIdAction
import app.main.home.OpenMapAddressAction
import app.main.home.SaveAddressAction
import ru.cynetro.foodle.ui.MainActivity

class MainAddressSheetAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        val mainFragment = activity.mainFragment
        val profile = activity.profile
        // The cast throws ClassCastException unless the profile's address list is an ArrayList.
        val addressesArray = profile.userAddresses as ArrayList<UserAddress>

        val addressPickerSheet = AddressPickerSheet()
        addressPickerSheet.ADDRESSES = addressesArray
        addressPickerSheet.setOnAddressSelected(AddressPickerFunction(mainFragment))
        addressPickerSheet.setOnAddNewAddress(OpenMapAddressAction(mainFragment))
        addressPickerSheet.setOnAddressEdited(SaveAddressAction(mainFragment))
        addressPickerSheet.onAddressDeleted = LoadRestaurantByIdAction(mainFragment)

        // The sheet goes on the hosting activity's fragment manager under a fixed tag, the same
        // tag SearchAddressSheetAction uses.
        addressPickerSheet.show(
            mainFragment.requireActivity().supportFragmentManager,
            "MyAddressBottomSheet"
        )
    }
}
