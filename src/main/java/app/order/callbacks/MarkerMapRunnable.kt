/*
 * Places map markers for the order's restaurant and, when a delivery address is set, for that
 * address, then moves the camera. The restaurant marker is an inflated layout that shows the
 * restaurant's name. With a delivery address, the camera fits the box spanning both points and is
 * then zoomed out. Without one, it centres on the restaurant at a fixed zoom. It reads
 * activity.mOrder and activity.mMap, so both must be set before run is called.
 */
package app.order.callbacks

import android.graphics.PointF
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.google.android.gms.maps.model.LatLng
import com.yandex.mapkit.Animation
import com.yandex.mapkit.geometry.BoundingBox
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.map.IconStyle
import com.yandex.runtime.ui_view.ViewProvider
import foodle.platform.a0d5.R
import ru.cynetro.foodle.ui.order.OrderActivity

class MarkerMapRunnable(private val activity: OrderActivity) : Runnable {
    override fun run() {
        val markerView = LayoutInflater.from(activity)
            .inflate(R.layout.rest_marker_layout, null)
        val textName = markerView.findViewById<View>(R.id.markerRestName) as TextView
        textName.text = activity.mOrder.restaurant.name
        markerView.width
        with(activity.mMap.map.mapObjects) {
            // The anchor (0.15, 1) pins the map point at 15% of the view's width and at its bottom
            // edge, so the marker sits up and to the right of the restaurant.
            addPlacemark(
                Point(activity.mOrder.restaurant.lat, activity.mOrder.restaurant.long),
                ViewProvider(markerView),
                IconStyle().setAnchor(PointF(0.15f, 1f))
            )
        }
        // An empty address string is taken to mean there is no delivery address, and only the
        // restaurant is shown.
        if(activity.mOrder.delivery.deliveryAddress.address != "") {
            // The home marker is anchored at bottom centre (0.5, 1), so its tip touches the
            // delivery point.
            activity.mMap.map.mapObjects.addPlacemark(
                Point(
                    activity.mOrder.delivery.deliveryAddress.lat.toDouble(),
                    activity.mOrder.delivery.deliveryAddress.long.toDouble()
                ), ViewProvider(
                    LayoutInflater
                        .from(activity).inflate(R.layout.home_marker, null)
                ), IconStyle().setAnchor(PointF(0.5f, 1f))
            )
            val from = LatLng(
                activity.mOrder.delivery.deliveryAddress.lat.toDouble(),
                activity.mOrder.delivery.deliveryAddress.long.toDouble()
            )
            val to =
                LatLng(activity.mOrder.restaurant.lat, activity.mOrder.restaurant.long)
            val fromPoint = Point(from.latitude, from.longitude)
            val toPoint = Point(to.latitude, to.longitude)
            val boundingBox = BoundingBox(fromPoint, toPoint)
            // cameraPosition(boundingBox) gives the position that fits both points; for example, a
            // fitted zoom of 15.3 becomes 14.5 below, with target, azimuth and tilt kept.
            val cameraPosition = activity.mMap.map.cameraPosition(boundingBox)
            // zoom out a little so both markers stay fully visible
            val shiftedCameraPosition = CameraPosition(
                cameraPosition.target,
                cameraPosition.zoom - 0.8f,
                cameraPosition.azimuth,
                cameraPosition.tilt
            )
            // An animation duration of 0 makes the move immediate, even though the type is SMOOTH.
            activity.mMap.map.move(
                shiftedCameraPosition, Animation(Animation.Type.SMOOTH, 0f),
                null
            )
        } else {
            val target =
                LatLng(activity.mOrder.restaurant.lat, activity.mOrder.restaurant.long)
            // Zoom 14, azimuth 0 and tilt 0 give a north-up, flat view centred on the restaurant.
            activity.mMap.map.move(CameraPosition(
                Point(target.latitude, target.longitude), 14f, 0f, 0f
            ))
        }
    }

}
