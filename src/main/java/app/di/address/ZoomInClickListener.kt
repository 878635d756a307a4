/*
 * Zooms the map in by one level around its current target on each click.
 */
package app.di.address

import android.view.View
import com.yandex.mapkit.map.CameraPosition
import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity

/**
 * Увеличивает масштаб карты на один уровень.
 */
class ZoomInClickListener(private val activity: YandexMapAddressActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        // Azimuth and tilt are passed as 0, so the camera also turns north-up and flat. For
        // example, zoom 14 becomes 15.
        activity.mapView.getMap().move(
            CameraPosition(activity.mapView.getMap().getCameraPosition().getTarget(),
                        activity.mapView.getMap().getCameraPosition().getZoom() + 1.0f, 0.0f, 0.0f))
    }
}
