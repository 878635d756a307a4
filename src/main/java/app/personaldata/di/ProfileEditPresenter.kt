package app.personaldata.di

import android.annotation.SuppressLint
import app.di.api.PaymentRepository
import app.booking.AppRepository
import app.booking.StringResources
import app.model.Profile
import app.network.params.CartRequest
import app.flow.prefs.SlotGenerator
import app.client.core.storage.AppsFlyerTracker
import app.client.core.storage.FacebookTracker
import app.client.core.storage.FirebaseTracker
import app.client.core.storage.MixpanelTracker
import app.ui.sheet.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.util.HashMap

/**
 * Presents profile edits and saves them through the repository; the loaded profile is kept in
 * profile for the save.
 */
class ProfileEditPresenter(val dataManager: AppRepository,
                           resourceManager: StringResources,
                           val acquiringRepository: PaymentRepository,
                           timeManager: SlotGenerator,
                           val appsFlyer: AppsFlyerTracker,
                           firebase: FirebaseTracker,
                           mixpanel: MixpanelTracker,
                           facebook: FacebookTracker) : BasePresenter<ProfileView>() {
    /**
     * Set by ProfileLoadConsumer; updateProfile needs it non-null and with a city, or the save
     * is skipped.
     */
    var profile: Profile? = null

    /**
     * Loads the profile and then the bound cards; ProfileLoadConsumer hides the progress and shows
     * both. A failed load hides the progress.
     */
    fun loadProfile() {
        getView().setProgressVisible(true)
        disposables.add(dataManager.loadProfile().toObservable()
                .flatMap(ProfileToCardsMapper(this), ProfileCardsZipper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ProfileLoadConsumer(this), {
                    getView().setProgressVisible(false)
                    ErrorConsumer.instance.accept(it)
                }))
    }

    /**
     * The save button sends the form the same way as the save on pause.
     */
    fun saveProfile(name: String, email: String, tipsQuantity: Int, gender: Int, bday: String) {
        updateProfile(name, email, tipsQuantity, gender, bday)
    }

    @SuppressLint("CheckResult")
    fun updateProfile(name: String, email: String, tipsQuantity: Int, gender: Int, bday: String) {
        // Progress is hidden by ProfileLoadFinishedConsumer, or by the error handler if the save fails.
        getView().setProgressVisible(true)
        // The cart type is set both before the tips request and again before the save, with the
        // same value.
        dataManager.setCartType(tipsQuantity)
        // The tips update is not kept in the disposables
        dataManager.updateTipsForCart(tipsQuantity).toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext { }
                .subscribe({ }, { })
        val eventParams: HashMap<String, Any> = HashMap()
        appsFlyer.track(appsFlyer.EVENT_PROFILE_CHANGED, eventParams)
        dataManager.setCartType(tipsQuantity)
        // The event result is ignored through VoidConsumer; errors are swallowed.
        disposables.add(dataManager.logEvent(CartRequest(dataManager.profileSaveEvent)).toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(VoidConsumer, { }))
        // The city id comes from the last loaded profile, not from the form.
        val city = profile?.city ?: run { getView().setProgressVisible(false); return }
        disposables.add(dataManager.editProfile(name, email, dataManager.preferences.getProfileFlag(), gender, bday, city.id, tipsQuantity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError { }
                .subscribe(ProfileLoadFinishedConsumer(this), {
                    getView().setProgressVisible(false)
                    ErrorConsumer.instance.accept(it)
                }))
    }

    /**
     * Ignores the result of the event request.
     */
    object VoidConsumer : Consumer<Void> {

        /**
         * Receives nothing to use, so the body stays empty.
         */
        override fun accept(t: Void) {
        }

    }
}
