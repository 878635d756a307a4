/*
 * Recenters the Google map on the middle of the visible region and zooms out one level, for
 * example from 15 to 14, through the activity's moveCamera helper.
 */
package app.di.address

import android.view.View
import com.google.android.gms.maps.model.LatLng
import ru.cynetro.foodle.ui.findselectaddress.FindSelectAddressActivity

class FindMapCenterClickListener(val activity: FindSelectAddressActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        val center = activity.mMap.projection.visibleRegion.latLngBounds.center
        val coordinate = LatLng(
            center.latitude,
            center.longitude
        )
        with(activity) { mMap.moveCamera(coordinate, mMap.cameraPosition.zoom - 1f) }
    }
}
