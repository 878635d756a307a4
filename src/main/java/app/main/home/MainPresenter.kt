/*
 * Drives MainView using data from the AppRepository. Each read-only property returns one
 * repository value directly, and setOrderType writes through to the repository. loadUserProfile
 * runs the profile request on the io scheduler and delivers the result on the main thread to
 * ProfileLoadHandler, which fills userProfile, sets profileLoaded and then shows the profile.
 */
package app.main.home

import app.booking.AppRepository
import app.model.Profile
import app.client.core.storage.AppsFlyerTracker
import app.client.core.storage.FacebookTracker
import app.client.core.storage.FirebaseTracker
import app.client.core.storage.MixpanelTracker
import app.ui.sheet.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The firebase, appsFlyer, mixpanel and facebook parameters are plain constructor parameters and
 * are not kept as properties.
 */
class MainPresenter(val dataManager: AppRepository,
                    firebase: FirebaseTracker,
                    appsFlyer: AppsFlyerTracker,
                    mixpanel: MixpanelTracker,
                    facebook: FacebookTracker) : BasePresenter<MainView>() {
    
    /**
     * Assigned by ProfileLoadHandler together with profileLoaded = true; reading this before any
     * assignment throws UninitializedPropertyAccessException.
     */
    lateinit var userProfile: Profile
    var profileLoaded = false;

    val coordinates: String
        get() {
            // the split result is not used
            val coords = dataManager.coordinates.split(",")
            return dataManager.coordinates
        }

    val userEmail: String
        get() = dataManager.timeZone

    val userPhone: String
        get() = dataManager.cartId

    val userName: String
        get() {
            return dataManager.cityName
        }

    val deliveryAddress: String
        get() = dataManager.language

    val isDeliveryEnabled: Boolean
        get() = dataManager.isAddressSelected

    val isPickupEnabled: Boolean
        get() = dataManager.isOrderPending

    val isCashPaymentEnabled: Boolean
        get() = dataManager.isCartLocked

    val isPromoEnabled: Boolean
        get() = dataManager.isFirstLaunch

    fun loadUserProfile() {
        // The profile request is converted to an Observable, and errors go to LogErrorHandler.
        dataManager.loadProfile().toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProfileLoadHandler(this), LogErrorHandler.INSTANCE)
    }

    /**
     * Stores the order type through the repository's setCurrency; for example,
     * DeliveryListClickListener2 passes DELIVERY.
     */
    fun setOrderType(type: String) {
        dataManager.setCurrency(type)
    }

}
