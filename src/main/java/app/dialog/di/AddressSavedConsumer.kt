/*
 * Handles the result of saving an address: when the save reports true, it stores the address text
 * and a "lat, long" string in the data manager and asks the presenter's view to redraw the
 * address.
 */
package app.dialog.di

import android.location.Location
import io.reactivex.functions.Consumer

class AddressSavedConsumer(private val owner: DialogPresenter, private val address: String, private val lat: Double, private val long: Double): Consumer<Boolean> {
    override fun accept(saved: Boolean?) {
        // The address is stored only when the emitted flag is true; on false nothing changes. For
        // example, lat 55.75 and long 37.61 become the address line "55.75, 37.61".
        if (saved!!){
            owner.dataManager.setOrderAddress(address)
            owner.dataManager.setAddressLine("$lat, $long")
            val location = Location("gps")
            location.latitude = lat
            location.longitude = long
            owner.getView().updateAddress()
        }
    }
}
