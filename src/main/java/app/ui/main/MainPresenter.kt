/*
 * Presenter for the main screen. It keeps the last loaded cart and loads the profile on the io
 * scheduler, delivering the result to ProfileLoadedConsumer on the main thread. The consumer
 * classes in this package read its view, string resources and data manager.
 */
package app.ui.main

import app.client.core.storage.AppsFlyerTracker
import app.booking.AppRepository
import app.booking.StringResources
import app.di.api.PaymentRepository
import app.model.Cart
import app.ui.sheet.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class MainPresenter(
    val dataManager: AppRepository,
    val resourceManager: StringResources,
    val appsFlyer: AppsFlyerTracker,
    acquiringRepository: PaymentRepository
) : BasePresenter<MainView>() {

    /**
     * Set by CatalogLoadedConsumer; stays null until a cart arrives.
     */
    var catalogData: Cart? = null

    /**
     * Read once from the data manager at construction, so later changes there are not seen here.
     */
    var profileKey: String = dataManager.profileKey

    fun getUserKey(): String {
        // The linked restaurant's id, kept after the link's restaurant key is cleared.
        return dataManager.restaurantObservable()
    }

    fun loadProfile() {
        val prefs = dataManager.preferences
        // Clears the first-launch flag before loading; apply writes the change asynchronously.
        prefs.sharedPreferences
            .edit()
            .putBoolean(prefs.firstLaunchKey, false)
            .apply()

        appsFlyer.trackLaunch()

        dataManager.loadProfile()
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ProfileLoadedConsumer(this), ErrorLogger.INSTANCE,
                Functions.EMPTY_ACTION, Functions.emptyConsumer()
            )
    }


}
