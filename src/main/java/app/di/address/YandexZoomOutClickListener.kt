/*
 * Zooms the Yandex map out one level around the current target, for example 12 to 11, and resets
 * azimuth and tilt to 0, moving without animation.
 */
package app.di.address

import android.view.View
import com.yandex.mapkit.map.CameraPosition
import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity

class YandexZoomOutClickListener(val activity: YandexMapAddressActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.mapView.map.move(CameraPosition(
            activity.mapView.map.cameraPosition.target,
            activity.mapView.map.cameraPosition.zoom - 1,
            0f,
            0f
        ))
    }
}
