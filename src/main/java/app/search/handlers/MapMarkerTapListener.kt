package app.search.handlers

import app.model.RestaurantShort
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.MapObject
import com.yandex.mapkit.map.MapObjectTapListener
import ru.cynetro.foodle.ui.search.SearchFragment

/**
 * A tap on a restaurant's placemark scrolls the list to that restaurant and consumes the tap.
 */
class MapMarkerTapListener(
    private val fragment: SearchFragment,
    private val restaurant: RestaurantShort
) : MapObjectTapListener {
    /**
     * One listener per placemark, since the restaurant is fixed at creation.
     */
    override fun onMapObjectTap(mapObject: MapObject, point: Point): Boolean {
        fragment.recyclerMorphView.scrollToRestaurant(restaurant)
        // True marks the tap as handled, so it goes no further.
        return true
    }
}
