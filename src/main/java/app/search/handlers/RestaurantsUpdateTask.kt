/*
 * A Runnable that pushes a loaded restaurant list into the search fragment. It sets the user's
 * position from the stored address line, then the list, then enables the search button, and the
 * last two steps use the presenter's current order type. It touches views, so it has to run on the
 * main thread.
 */
package app.search.handlers

import android.location.Location
import app.model.RestaurantShort
import ru.cynetro.foodle.ui.search.SearchFragment

class RestaurantsUpdateTask(
    val fragment: SearchFragment,
    val restaurants: List<RestaurantShort>
) : Runnable {


    override fun run() {
        fragment.recyclerMorphView.apply {
            // The text before the first comma becomes the latitude and the text after it the
            // longitude. For example, "55.75,37.61" gives 55.75 and 37.61. A line with no comma or
            // a non-numeric part makes run() throw.
            setUserLatLang( fragment.presenter.let { presenter ->
                val testLocation = Location("test")
                testLocation.latitude = presenter.dataManager.addressLine.split(",")[0].toDouble()
                testLocation.longitude = presenter.dataManager.addressLine.split(",")[1].toDouble()
                testLocation

            })
        }
        fragment.recyclerMorphView.setupRestaurantList(
                list = restaurants,
                behavour = fragment.presenter.getOrderType()
        )
        fragment.searchView.setButtonEnabled(true,  fragment.presenter
            .getOrderType())
    }
}
