package app.di.address

import app.client.core.storage.AppsFlyerTracker
import app.client.core.storage.FacebookTracker
import app.client.core.storage.FirebaseTracker
import app.client.core.storage.MixpanelTracker
import app.booking.AppRepository
import app.model.RestaurantShort
import app.ui.sheet.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Loads the restaurants for the address screens and saves the chosen address; the tracker
 * parameters are accepted but not stored.
 */
class AddressPresenter(
        val dataManager: AppRepository,
        firebase: FirebaseTracker,
        appsFlyer: AppsFlyerTracker,
        mixpanel: MixpanelTracker,
        facebook: FacebookTracker) : BasePresenter<AddressView>() {

    var items = ArrayList<RestaurantShort>()

    /**
     * Starts true and is never cleared here, so callers decide when the first load is over.
     */
    var isInitialLoad = true

    /**
     * Loads the restaurants for the given delivery address ("" for none); RestaurantsListConsumer
     * keeps them in items and shows them.
     */
    fun loadRestaurants(address: String) {
        disposables.add(dataManager.getRestaurants(address = address)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RestaurantsListConsumer(this), AddressSilentErrorHandler.INSTANCE))
    }

    /**
     * The map is ready: the restaurants are loaded for it.
     */
    fun onMapInit() {
        loadRestaurants("")
    }

    /**
     * Saves the delivery address. The restaurants delivering to the point are loaded first (like =
     * true asks for the delivery filter); DeliveryRestaurantsConsumer saves the address when
     * restaurantId (-1 for none) is among them.
     */
    fun add_addreess(latitude: Double, longitude: Double, apartment: String, code: String, ladderNumber: String,
                     floor: String, address: String, addressId: Int, restaurantId: Int) {
        disposables.add(dataManager.getRestaurants(lat = latitude, lon = longitude, address = address, like = true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(DeliveryRestaurantsConsumer(restaurantId, this, latitude, longitude, apartment, code,
                        ladderNumber, floor, address, addressId), ValidationErrorReporter.INSTANCE))
    }
}
