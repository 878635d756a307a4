package app.deeplink.ui

import android.util.Log
import app.booking.AppRepository
import app.model.ConfigOnbording
import app.network.params.CartRequest
import app.network.params.PushTokenRequest
import app.client.core.storage.AppsFlyerTracker
import app.client.core.storage.FacebookTracker
import app.client.core.storage.FirebaseTracker
import app.client.core.storage.MixpanelTracker
import app.client.core.storage.YandexMetricaTracker
import app.ui.sheet.BasePresenter
import app.util.Helpers
import com.yandex.metrica.YandexMetrica
import java.util.HashMap
import ru.cynetro.foodle.data.remote.panel.PanelApiService

class PanelPresenter(
    val dataManager: AppRepository,
    private val panelApi: PanelApiService,
    val firebase: FirebaseTracker,
    val appsFlyer: AppsFlyerTracker,
    val mixpanel: MixpanelTracker,
    private val facebook: FacebookTracker,
    private val yandexMetrica: YandexMetricaTracker
) : BasePresenter<PanelView>() {

    private var panels: List<ConfigOnbording> = ArrayList()
    private var cityInitialized = false
    private var authChecked = false

    fun checkSession() {
        // The app start event is logged on every check, whatever the token state; its result is
        // discarded.
        disposables.b(
            dataManager
                .logEvent(CartRequest(dataManager.appStartEvent))
                .k()
                .p(f.b.v.a.b)
                .m(f.b.o.a.a.a())
                .n(
                    VoidResultConsumer,
                    StartErrorIgnorerThree,
                    f.b.s.b.a.c,
                    f.b.s.b.a.d_4
                )
        )
        // cityInitialized is never set true here, so these three values are blanked on every call.
        if (!cityInitialized) {
            dataManager.setAvatarUrl("")
            dataManager.setUserEmail("")
            dataManager.setLastOrderId("")
            cityInitialized = false
        }

        // A stored token is validated with the server; without one the welcome flow runs directly.
        if (dataManager.token.isNotEmpty()) {
            disposables.b(
                dataManager
                    .checkAuthToken()
                    .k()
                    .p(f.b.v.a.b)
                    .m(f.b.o.a.a.a())
                    .n(
                        AuthResultConsumer(this),
                        StartErrorIgnorerFour,
                        f.b.s.b.a.c,
                        f.b.s.b.a.d_4
                    )
            )
        } else {
            showWelcome()
        }
    }

    fun startSession() {
        Helpers.navigateTo(firebase, firebase.appStartEvent)
        appsFlyer.trackEvent(appsFlyer.appStartEvent, HashMap())
        // Mixpanel only tracks release and beta builds
        val buildType = "release"
        // buildType is fixed to "release", so the Mixpanel branch always runs.
        when (buildType) {
            "release", "beta" -> mixpanel.api.o(mixpanel.appStartEvent)
            else -> Log.v("analytics", "not today")
        }
        YandexMetrica.reportEvent("app_start")

        // Sends at most once per stored flag, and only when a push token exists.
        if (!dataManager.preferences.isPushTokenSent() && dataManager.pushToken.isNotEmpty()) {
            when {
                // The user token takes priority; the panel token is tried only when no user token
                // is stored.
                dataManager.token.isNotEmpty() ->
                    f.b.u.a.c(
                        dataManager.sendPushToken()
                            .f(f.b.v.a.b)
                            .b(f.b.o.a.a.a())
                            .c(
                                LoadingStartAction(this),
                                ConfigErrorHandler(this)
                            ), disposables
                    )
                dataManager.panelToken.isNotEmpty() ->
                    f.b.u.a.c(
                        panelApi
                            .sendPushToken(PushTokenRequest(dataManager.pushToken))
                            .f(f.b.v.a.b)
                            .b(f.b.o.a.a.a())
                            .c(
                                EnableNotificationsRunnable(this),
                                ConfigErrorConsumer(this)
                            ), disposables
                    )
            }
        }

        // This subscription is not added to disposables, so it is not cleared along with the
        // others.
        dataManager.loadConfig("3.0.2")
            .k()
            .p(f.b.v.a.b)
            .m(f.b.o.a.a.a())
            .n(
                ConfigConsumer(this),
                StartErrorIgnorer,
                f.b.s.b.a.c,
                f.b.s.b.a.d_4
            )

        // Progress shows right away while the config request is still pending.
        view.showProgress()
    }

    fun showWelcome() {
        // Refreshes the auth token; success runs the registration tracking in PanelLoadConsumer,
        // then starts the session.
        disposables.b(
            dataManager
                .refreshAuthToken()
                .j(f.b.v.a.b)
                .g(f.b.o.a.a.a())
                .d(RefreshSubscribeConsumer(this))
                .h(
                    PanelLoadConsumer(this),
                    StartErrorIgnorerFive
                )
        )
    }


}
