/*
 * Acts on a save result the way SaveAddressConsumer does, then stores the coordinates as a refresh
 * location and looks up their city. The lookup runs on io and is delivered on the main thread to
 * RefreshConsumer. Its errors go to AddressSilentErrorSink, and a false result skips everything.
 */
package app.di.address

import android.location.Location
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * После успешного сохранения запоминает адрес и координаты и определяет по ним город.
 */
class SaveLocationConsumer(
    private val presenter: AddressPresenter,
    private val address: String,
    private val latitude: Double,
    private val longitude: Double
) : Consumer<Any> {
    override fun accept(it: Any) {
        if ((it as Boolean)) {
            presenter.dataManager.setOrderAddress(address)
            presenter.dataManager.setAddressLine("$latitude, $longitude")
            // The Location, with provider name "gps", only carries the coordinates; the same
            // object is saved and then used for the lookup.
            val lastLocation = Location("gps")
            lastLocation.latitude = latitude
            lastLocation.longitude = longitude
            presenter.dataManager.saveRefreshLocation(lastLocation)
            // Adding the disposable to the presenter ties the lookup's lifetime to the presenter's
            // disposables.
            presenter.disposables.add(presenter.dataManager.findCityByLocation(lastLocation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RefreshConsumer(presenter), AddressSilentErrorSink.INSTANCE))
        }
    }
}
