/*
 * Search-screen counterpart of MainAddressSheetAction. It shows the same address sheet with the
 * profile's addresses but routes selecting, adding, editing and deleting to handlers bound to the
 * search fragment.
 */
package app.ui.main

import app.model.UserAddress
import app.search.handlers.AddressPickerSheet
import app.search.handlers.OnAddressSelectedLambda
import app.search.handlers.OpenMapLambda
import app.search.handlers.PickAddressLambda
import app.search.handlers.SearchRestaurantSelectHandler
import ru.cynetro.foodle.ui.MainActivity

class SearchAddressSheetAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        val searchFragment = activity.searchFragment
        val profile = activity.profile
        // Throws ClassCastException unless the profile's address list is an ArrayList.
        val addressesArray = profile.userAddresses as ArrayList<UserAddress>

        val addressPickerSheet = AddressPickerSheet()
        addressPickerSheet.ADDRESSES = addressesArray
        addressPickerSheet.setOnAddressSelected(PickAddressLambda(searchFragment))
        addressPickerSheet.setOnAddNewAddress(OpenMapLambda(searchFragment))
        addressPickerSheet.setOnAddressEdited(OnAddressSelectedLambda(searchFragment))
        addressPickerSheet.onAddressDeleted = SearchRestaurantSelectHandler(searchFragment)

        // Uses the same tag as the main sheet, on the fragment manager of the search fragment's
        // activity.
        addressPickerSheet.show(
            searchFragment.requireActivity().supportFragmentManager,
            "MyAddressBottomSheet"
        )
    }
}
