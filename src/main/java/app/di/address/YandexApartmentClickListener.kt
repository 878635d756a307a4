/*
 * Click handler for the Yandex address screen that reads the selected coordinates and apartment
 * text, changing no state.
 */
package app.di.address

import android.view.View
import ru.cynetro.foodle.ui.findselectaddress.YandexFindSelectAddressActivity

class YandexApartmentClickListener(val activity: YandexFindSelectAddressActivity): View.OnClickListener {
    override fun onClick(v: View?) {
        activity.selectedLatLng
        activity.textViewApartment.text.toString().equals("")
    }
}
