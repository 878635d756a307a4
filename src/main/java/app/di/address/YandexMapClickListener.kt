/*
 * Zooms the Yandex map in by one level and keeps the current camera target as the centre.
 */
package app.di.address

import android.view.View
import com.yandex.mapkit.geometry.Point
import ru.cynetro.foodle.ui.findselectaddress.YandexFindSelectAddressActivity

class YandexMapClickListener (activity: YandexFindSelectAddressActivity) :
    View.OnClickListener {

    val activity = activity

    override fun onClick(view: View?) {
        // Target and zoom are read from the live camera position, so each tap adds 1.0: zoom 12
        // becomes 13, then 14.
        activity.moveCamera(
                Point(
                        activity.mapView.mapWindow.map.cameraPosition.target.latitude,
                        activity.mapView.mapWindow.map.cameraPosition.target.longitude
                ),
                activity.mapView.mapWindow.map.cameraPosition.zoom + 1.0f
        )
    }
}
