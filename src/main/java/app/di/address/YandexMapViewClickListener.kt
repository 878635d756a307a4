/*
 * Click handler on the Yandex address screen that checks the activity and reads its map view, with
 * no other effect.
 */
package app.di.address

import android.view.View
import ru.cynetro.foodle.ui.findselectaddress.YandexFindSelectAddressActivity

class YandexMapViewClickListener(val activity: YandexFindSelectAddressActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        requireNotNull(activity)
        activity.mapView
    }
}
