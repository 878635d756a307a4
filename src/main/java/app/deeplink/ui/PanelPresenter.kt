/*
 * Runs the app-start flow for the panel screen and reports analytics along the way. checkSession
 * logs the start event, clears the stored avatar, email and last order id once per presenter, then
 * either validates the stored token or goes to showWelcome. showWelcome refreshes the token, and
 * on success PanelLoadConsumer tracks registration and calls startSession. startSession reports
 * start events, sends a pending push token, requests config and shows progress. The small consumer
 * classes hold this presenter and call back into it, reading its non-private fields such as
 * dataManager and the trackers.
 */
package app.deeplink.ui

import android.util.Log
import app.booking.AppRepository
import app.model.ConfigOnbording
import app.network.params.CartRequest
import app.remote.auth.PanelPushTokenParams
import app.client.core.storage.AppsFlyerTracker
import app.client.core.storage.FacebookTracker
import app.client.core.storage.FirebaseTracker
import app.client.core.storage.MixpanelTracker
import app.client.core.storage.YandexMetricaTracker
import app.ui.sheet.BasePresenter
import app.util.Helpers
import com.yandex.metrica.YandexMetrica
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import java.util.HashMap
import ru.cynetro.foodle.data.remote.panel.PanelApiService

class PanelPresenter(
    val dataManager: AppRepository,
    private val panelApi: PanelApiService,
    val firebase: FirebaseTracker,
    val appsFlyer: AppsFlyerTracker,
    val mixpanel: MixpanelTracker,
    val facebook: FacebookTracker,
    val yandexMetrica: YandexMetricaTracker
) : BasePresenter<PanelView>() {

    var panels: List<ConfigOnbording> = ArrayList()
    /**
     * Kept per presenter instance, so a new presenter clears those fields again on its first
     * checkSession.
     */
    private var cityInitialized = false
    var authChecked = false

    /**
     * Set when a dynamic link points at a restaurant.
     */
    var isRestaurantDeepLink = false

    fun checkSession() {
        // The app-start event is logged fire-and-forget: success and errors go to no-op handlers
        // and nothing below waits for it.
        disposables.add(
            dataManager
                .logEvent(CartRequest(dataManager.appStartEvent))
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    VoidResultConsumer,
                    StartErrorIgnorerThree.INSTANCE,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )
        // These three values are blanked once, on the first check; cityInitialized then stays true.
        if (!cityInitialized) {
            dataManager.avatarUrl = ""
            dataManager.setUserEmail("")
            dataManager.setLastOrderId("")
            cityInitialized = true
        }

        // A stored token is validated first, and AuthResultConsumer picks startSession or
        // showWelcome from the result; with no token, showWelcome runs at once.
        if (dataManager.token.isNotEmpty()) {
            disposables.add(
                dataManager
                    .checkAuthToken()
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        AuthResultConsumer(this),
                        StartErrorIgnorerFour.INSTANCE,
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )
            )
        } else {
            showWelcome()
        }
    }

    fun startSession() {
        // Firebase, AppsFlyer, Mixpanel and Yandex app-start events are reported on every call,
        // before the push-token and config steps.
        Helpers.navigateTo(firebase, firebase.appStartEvent)
        appsFlyer.trackEvent(appsFlyer.appStartEvent, HashMap())
        // Mixpanel only tracks release and beta builds
        val buildType = "release"
        when (buildType) {
            "release", "beta" -> mixpanel.api.track(mixpanel.appStartEvent)
            else -> Log.v("analytics", "not today")
        }
        // This goes through the library's static API, not the injected yandexMetrica tracker.
        YandexMetrica.reportEvent("app_start")

        // The push token is sent only while the sent flag is false and a push token exists, and
        // the user token wins over the panel token. For example, an empty token with a non-empty
        // panelToken sends through panelApi, and both empty sends nothing.
        if (!dataManager.preferences.isPushTokenSent() && dataManager.pushToken.isNotEmpty()) {
            when {
                dataManager.token.isNotEmpty() ->
                    disposables.add(
                        dataManager.sendPushToken()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                LoadingStartAction(this),
                                ConfigErrorHandler(this)
                            )
                    )
                dataManager.panelToken.isNotEmpty() ->
                    disposables.add(
                        panelApi
                            .sendPushToken(PanelPushTokenParams(dataManager.pushToken))
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                EnableNotificationsRunnable(this),
                                ConfigErrorConsumer(this)
                            )
                    )
            }
        }

        // The config version is passed as a fixed string; ConfigConsumer takes the result and
        // StartErrorIgnorer takes errors.
        dataManager.loadConfig("3.0.2")
            .toObservable()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                ConfigConsumer(this),
                StartErrorIgnorer.INSTANCE,
                Functions.EMPTY_ACTION,
                Functions.emptyConsumer()
            )

        // startSession is reached from consumers observed on the main thread, and ConfigConsumer
        // is also delivered there. So the progress view is shown before any config result can
        // arrive.
        getView().showProgress()
    }

    fun showWelcome() {
        // Refreshes the auth token; PushTokenConsumer stores it and sends the push token, then
        // success runs the registration tracking in PanelLoadConsumer and starts the session.
        disposables.add(
            dataManager
                .refreshAuthToken()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent(PushTokenConsumer(this))
                .subscribe(
                    PanelLoadConsumer(this),
                    StartErrorIgnorerFive.INSTANCE
                )
        )
    }


    /**
     * Same rule as the intro's exit: the main screen needs both a saved address and its id.
     */
    fun isAuthenticated(): Boolean =
        dataManager.savedAddress().isNotEmpty() && dataManager.savedAddressId().isNotEmpty()

    /**
     * The notification permission answer, granted or not, continues the start flow.
     */
    fun onPermissionResult() {
        // Re-enters the flow at checkSession, so the app-start event is logged again. If
        // checkSession already ran on this presenter, the one-time clearing is skipped.
        checkSession()
    }

    /**
     * Logs that the app was opened from a push; the result and errors are ignored.
     */
    fun processPush() {
        // This runs apart from the start flow and neither reads nor changes presenter state.
        disposables.add(
            dataManager
                .logEvent(CartRequest(dataManager.openByPushEvent))
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    IgnoredVoidConsumer,
                    StartErrorIgnorerTwo.INSTANCE,
                    Functions.EMPTY_ACTION,
                    Functions.emptyConsumer()
                )
        )
    }
}
