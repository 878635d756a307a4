/*
 * Presenter that fetches the bonus history from the repository and sends it to an attached
 * GalveTraView. The repository is the only constructor argument kept as a property.
 */
package app.galvetra.injection

import app.client.core.storage.AppsFlyerTracker
import app.client.core.storage.FacebookTracker
import app.client.core.storage.FirebaseTracker
import app.client.core.storage.MixpanelTracker
import app.booking.AppRepository
import app.booking.StringResources
import app.di.api.PaymentRepository
import app.flow.prefs.SlotGenerator
import app.ui.sheet.BasePresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class GalveTraPresenter(
    val dataManager: AppRepository,
    resourceManager: StringResources,
    acquiringRepository: PaymentRepository,
    timeManager: SlotGenerator,
    appsFlyer: AppsFlyerTracker,
    firebase: FirebaseTracker,
    mixpanel: MixpanelTracker,
    facebook: FacebookTracker
) : BasePresenter<GalveTraView>() {

    /**
     * Loads the bonus history; GalveTraObserver hands a non-empty list to the view, and errors
     * are dropped.
     */
    fun loadBonuses() {
        // The fetch runs on the IO scheduler and its result is delivered on the main thread. The
        // subscription is added to disposables, so detachView cancels it. A view must stay
        // attached until the result arrives, because GalveTraObserver calls getView.
        disposables.add(dataManager.getBonuses()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(GalveTraObserver(this), ThrowableIgnoringConsumer.INSTANCE))
    }
}
