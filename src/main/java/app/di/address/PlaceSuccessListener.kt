/*
 * Passes a successfully fetched place to the adapter's placeSelectedListener, and the !! throws if
 * no listener was set before the fetch finished.
 */
package app.di.address

import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.net.FetchPlaceResponse

class PlaceSuccessListener(val controller: PlacesAutoCompleteAdapter):
        OnSuccessListener<Any> {

    override fun onSuccess(o: Any?) {
        val response = o as FetchPlaceResponse
        val place = response.place

        controller.placeSelectedListener!!.onPlaceSelected(place)
    }

}
