/*
 * Turns a fetched place into a one-line address entry for the autocomplete list. On success it
 * sorts the place's address components by type and joins the street with the house number. It
 * falls back to the neighbourhood when there is no street, appends the administrative area to the
 * locality, and adds the entry under the prediction's place id to the shared result list. The
 * autocomplete response is used only to log the prediction's position.
 */
package app.di.address

import android.util.Log
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.FindAutocompletePredictionsResponse

class AddressFetchListener(
        private val resultList: ArrayList<PlacesAutoCompleteAdapter.PlacePrediction>,
        private val controller: PlacesAutoCompleteAdapter,
        private val prediction: AutocompletePrediction,
        private val predictionsResponse: FindAutocompletePredictionsResponse
) : OnSuccessListener<Any> {

    override fun onSuccess(o: Any?) {
        val fetchPlaceResponse = o as FetchPlaceResponse
        val place = fetchPlaceResponse.place


        // The !! throws when the place was fetched without address components.
        val addressComponentsList = place.addressComponents!!.asList()
        var streetNumber = ""
        var route = ""
        var neighbourhood = ""
        var administrativeArea = ""
        var locality = ""

        for (component in addressComponentsList) {

            for (type in component.types) {

                // A component can carry several types, and when several components share a type
                // the last one in the list wins.
                when (type) {

                    "administrative_area_level_3" -> {
                        administrativeArea = component.name
                    }

                    "locality" -> {
                        locality = component.name
                    }

                    "route" -> {
                        route = "${component.shortName}"
                    }

                    "neighborhood" -> {
                        neighbourhood = component.name
                    }

                    "street_number" -> {
                        streetNumber = "${component.shortName}"
                    }

                }

            }

        }

        // For example, route "Tverskaya" and number "7" give "Tverskaya, 7". A number with no
        // route gives ", 7", which is not blank after trim, so the neighbourhood fallback below is
        // skipped.
        if (streetNumber.isNotEmpty()) {
            route = "$route, $streetNumber"
        }

        if (route.trim().isEmpty()) {
            route = neighbourhood
        }

        // For example, locality "Moscow" with area "Central" gives "Moscow, Central", while an
        // empty area leaves the locality as it is.
        if (administrativeArea.isNotEmpty()) locality = "$locality, $administrativeArea"

        val placeId = prediction.placeId
        resultList.add(controller.PlacePrediction(placeId, locality, route))

        // indexOf gives -1 when the prediction is not in the response's list.
        Log.v("PlaceApi", "Place " + predictionsResponse.autocompletePredictions.indexOf(prediction).toString() + " components: " + place.addressComponents.toString())

    }

}
