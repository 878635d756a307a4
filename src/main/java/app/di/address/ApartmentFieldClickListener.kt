/*
 * Copies the address chosen on the find-and-select screen into enterAddressInfo and then opens the
 * address details screen from it.
 */
package app.di.address

import android.view.View
import ru.cynetro.foodle.ui.findselectaddress.FindSelectAddressActivity

class ApartmentFieldClickListener(activity: FindSelectAddressActivity) : View.OnClickListener {

    val activity = activity
    override fun onClick(view: View?) {
        // The apartment text is copied only once a map point is selected, while the other fields
        // are copied on every click; addressId and placeId become null when there is no current
        // address.
        if (activity.selectedLatLng != null) {
            val apartment = activity.textViewApartment.text.toString()
            activity.enterAddressInfo.apartment = apartment
        }
        val restaurantId = activity.userAddressLocation.restaurantId
        activity.enterAddressInfo.restaurantId = restaurantId
        activity.enterAddressInfo.addressId = activity.currentAddress?.id
        activity.enterAddressInfo.placeId = activity.currentAddress?.placeId
        activity.enterAddressInfo.addressTitle = activity.userAddressName
        activity.enterAddressInfo.userLocation = activity.userCurrentLocation
        activity.startActivity(activity.getEnterAddressInfoIntent(activity.baseContext))
    }


}
