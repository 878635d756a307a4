/*
 * Runs after a token request and re-saves the profile's first address through the data manager. It
 * first clears the terms-accepted flag, then copies the address fields and sends them on a
 * background thread. The result comes back on the main thread, where AddressSavedConsumer applies
 * it and ErrorLogger receives any error.
 */
package app.dialog.di

import app.model.TokenRequest
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class AddressUpdateConsumer(private val owner: DialogPresenter): Consumer<TokenRequest> {
    override fun accept(t: TokenRequest?) {
        owner.dataManager.setTermsAccepted(false)
        // This needs a loaded profile with at least one address, and the `!!` on the first address
        // throws if either is missing. The incoming token request itself is never read.
        val address = owner.profile!!.userAddresses[0]!!
        // Missing optional fields are sent as empty strings, so a null floor is sent as "" and not
        // as the text "null".
        val flat = address.flat ?: ""
        val intercom = address.intercom?.toString() ?: ""
        val porch = address.porch?.toString() ?: ""
        val floor = address.floor?.toString() ?: ""
        val lat = address.lat.toDouble()
        // Longitude is non-null asserted and throws when absent, while latitude is read directly.
        val long = address.long!!.toDouble()
        val fullAddress = address.address
        val addressId = address.id
        // The subscription is added to the presenter's disposables, so it can be disposed together
        // with the presenter's other work.
        owner.disposables.add(owner.dataManager.addAddress(lat, long, flat, intercom, porch, floor, fullAddress, addressId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                AddressSavedConsumer(owner, fullAddress, lat, long),
                ErrorLogger.instance
            )
        )
    }
}
