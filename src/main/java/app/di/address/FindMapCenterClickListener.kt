package app.di.address

import android.view.View
import com.google.android.gms.maps.model.LatLng
import ru.cynetro.foodle.ui.findselectaddress.FindSelectAddressActivity

/**
 * Moves the camera to the computed point and passes the second value lowered by one, e.g. 15f
 * becomes 14f.
 */
class FindMapCenterClickListener(val activity: FindSelectAddressActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        val center = activity.mMap.b().a().e.I0()
        val coordinate = LatLng(
            center.latitude,
            center.longitude
        )
        activity.moveCamera(activity.mMap,  coordinate, activity.mMap.a().b - 1f)
    }
}
