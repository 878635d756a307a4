package app.di.address

import app.model.RestaurantInfo
import app.model.RestaurantShort
import app.ui.sheet.BaseView
import com.google.android.gms.maps.model.LatLng

/**
 * Screen contract for address search: suggestions, place details, picked location and the
 * keyboard.
 */
interface AddressView : BaseView {
    fun hideKeyboard()

    fun showSuggestions(result: ArrayList<RestaurantShort>)

    fun showPlaceDetails(result: RestaurantInfo)

    fun onPlaceIdSelected(placeId: String)

    fun onLocationPicked(address: String, location: LatLng)

    fun clearSuggestions()
}
