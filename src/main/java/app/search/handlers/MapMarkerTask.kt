/*
 * Adds one restaurant marker to the search fragment's map as a Runnable. It inflates the marker
 * layout, writes the restaurant's name into it, and wraps the view in a MapKit ViewProvider. The
 * placemark is placed at the restaurant's latitude and longitude, gets a tap listener, and is
 * stored with its listener in the fragment's lists.
 */
package app.search.handlers

import android.graphics.PointF
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import app.model.RestaurantShort
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.IconStyle
import com.yandex.runtime.ui_view.ViewProvider
import foodle.platform.a0d5.R
import ru.cynetro.foodle.ui.search.SearchFragment

class MapMarkerTask(private val markerIndex: Int, private val fragment: SearchFragment,
                    private val restaurant: RestaurantShort) : Runnable {
    override fun run() {
        Log.v("restLoaded", "marker added $markerIndex")
        val markerLayout = LayoutInflater.from(fragment.context).inflate(R.layout.rest_marker_layout, null)
        val markerNameView = markerLayout.findViewById<TextView>(R.id.markerRestName)
        markerNameView.text = restaurant.name
        markerLayout.width

        val markerProvider = ViewProvider(markerLayout)
        val markerSize = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val placemark = fragment.mapView.map.mapObjects.addPlacemark(Point(restaurant.lat, restaurant.long), markerProvider)
        // The anchor is a fraction of the icon's size, so the point 15% in from the left edge on
        // the bottom edge sits on the coordinate.
        placemark.setIconStyle(IconStyle().setAnchor(PointF(0.15f, 1f)))
        val listener = MapMarkerTapListener(fragment, restaurant)
        placemark.addTapListener(listener)
        // The restaurant is kept as user data, so the placemark object can be traced back to the
        // restaurant it shows.
        placemark.setUserData(restaurant)
        fragment.placemarks.add(placemark)
        // Each listener is kept in the fragment next to its placemark, so the fragment holds a
        // reference to it for as long as the marker exists.
        fragment.tapListeners.add(listener)


    }

}
