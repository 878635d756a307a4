package app.di.address

import app.model.RestaurantInfo
import app.model.RestaurantShort
import app.ui.sheet.BaseView
import com.google.android.gms.maps.model.LatLng

/**
 * Screen contract for the address screens: the restaurants around, a restaurant's delivery areas,
 * the picked location, messages, and the two ways the screen closes. The names are the ones the
 * presenter and its consumers call.
 */
interface AddressView : BaseView {
    /**
     * The address is saved and its city found; the address selection is over.
     */
    fun onSelectionDone()

    fun showRestaurants(result: ArrayList<RestaurantShort>)

    fun drawDeliveryAreas(result: RestaurantInfo)

    fun showMessageDialog(message: String)

    fun onLocationPicked(address: String, location: LatLng)

    /**
     * The address is saved for the requested restaurant; the screen closes.
     */
    fun closeScreen()
}
