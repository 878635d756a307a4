/*
 * Handles a click on the Google map screen by zooming in one level while the view stays on the
 * same spot.
 */
package app.di.address

import android.view.View
import com.google.android.gms.maps.model.LatLng
import ru.cynetro.foodle.ui.findselectaddress.FindSelectAddressActivity

class MapCenterClickListener(activity: FindSelectAddressActivity) : View.OnClickListener {

    val activity = activity

    // Zooms in by one step around the centre of the visible map region.
    override fun onClick(v: View?) {
        // The centre is read before the move, so the camera stays on the point the user was
        // looking at; for example, zoom 15.0 becomes 16.0.
        val center = activity.mMap.projection.visibleRegion.latLngBounds.center
        with(activity) {
            mMap.moveCamera(
                LatLng(
                    center.latitude,
                    center.longitude
                ),
                mMap.cameraPosition.zoom + 1.0f
            )
        }
    }
}
