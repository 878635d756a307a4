package app.dialog.di

import app.booking.AppRepository
import app.booking.StringResources
import app.client.core.storage.AppsFlyerTracker
import app.di.api.PaymentRepository
import app.dialog.ResourceHolder
import app.model.Profile
import app.ui.sheet.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * Presenter of the profile tab: loads the profile and its promo code share link, logs out and
 * deletes the profile.
 */
class DialogPresenter(
    val dataManager: AppRepository,
    val resourceManager: StringResources,
    val resourceHolder: ResourceHolder,
    val paymentRepository: PaymentRepository,
    val appsFlyer: AppsFlyerTracker
) : BasePresenter<DialogView>() {

    /**
     * The last loaded profile; null before the first load and after a load fails.
     */
    var profile: Profile? = null

    /**
     * Loads the profile again; a failed load (no session, or a deleted profile) clears it, so the
     * tab shows the logged-out state.
     */
    fun refresh() {
        disposables.add(
            dataManager.loadProfile()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ loaded ->
                    profile = loaded
                    // The view is redrawn before the link request, so the promo code shows without
                    // waiting for the link.
                    getView().updateAddress()
                    // The link is asked for only after a successful load.
                    loadShortlink(loaded)
                }, {
                    profile = null
                    getView().updateAddress()
                })
        )
    }

    /**
     * Asks for the short link that is shared together with the profile's promo code.
     */
    private fun loadShortlink(profile: Profile) {
        // A profile without a promo code asks for no link.
        val promoCode = profile.promoCode ?: return
        disposables.add(
            dataManager.shareContent("promocode", promoCode.code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShortlinkConsumer(this), LicenseErrorConsumer.instance)
        )
    }

    /**
     * Logs out: the stored session is dropped and a new one is requested. PushTokenConsumer stores
     * the new token and sends the push token; AddressUpdateConsumer then saves the old profile's
     * first address for the new session, and the profile of the new session is loaded.
     */
    fun resetProfile() {
        // Cleared at once, before the request is subscribed; if the request fails, the token stays
        // empty.
        dataManager.token = ""
        // On success the order is PushTokenConsumer, then AddressUpdateConsumer, then refresh:
        // doOnEvent runs before the subscriber and doAfterSuccess after it. On failure only
        // PushTokenConsumer and ErrorSink run.
        disposables.add(
            dataManager.refreshAuthToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent(PushTokenConsumer(this))
                .doAfterSuccess { refresh() }
                .subscribe(AddressUpdateConsumer(this), ErrorSink.instance)
        )
    }
}
