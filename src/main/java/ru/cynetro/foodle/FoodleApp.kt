package ru.cynetro.foodle

import android.app.Application
import app.di.component.AppComponent
import app.di.component.DaggerAppComponent
import app.di.provider.AppModule
import com.appsflyer.AppsFlyerLib
import com.facebook.FacebookSdk
import com.google.firebase.FirebaseApp
import com.yandex.mapkit.MapKitFactory
import com.yandex.metrica.YandexMetrica
import com.yandex.metrica.YandexMetricaConfig
import foodle.platform.a0d5.R
import io.github.inflationx.viewpump.ViewPump

/**
 * The Application. It builds the application-wide component, which every activity extends with
 * its own AppComponent2, and starts once per process the libraries the screens and trackers use.
 */
class FoodleApp : Application() {

    /**
     * Set in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent

    /**
     * The same component under the name the services inject themselves through.
     */
    val applicationComponent: AppComponent
        get() = appComponent

    override fun onCreate() {
        super.onCreate()

        val builder = DaggerAppComponent.Builder()
        builder.module = AppModule(this)
        appComponent = DaggerAppComponent(builder)

        // BaseActivity wraps every activity's context with ViewPump.
        ViewPump.init(ViewPump.builder().build())

        // The SDKs behind the analytics trackers. YandexMetrica.reportEvent is also called
        // directly by many screens.
        YandexMetrica.activate(this, YandexMetricaConfig.newConfigBuilder(getString(R.string.yandex_metrica_api_key)).build())
        // The null argument is the conversion listener, so no attribution callbacks arrive. init
        // must come before startTracking.
        AppsFlyerLib.getInstance().init(getString(R.string.appsflyer_dev_key), null, this)
        AppsFlyerLib.getInstance().startTracking(this)
        // The id is set before sdkInitialize so the SDK uses it instead of reading it from the
        // manifest.
        FacebookSdk.setApplicationId(getString(R.string.facebook_app_id))
        FacebookSdk.sdkInitialize(this)
        // On a device Firebase's init provider does this before onCreate; Robolectric runs no
        // providers. StartActivity reads dynamic links through the default FirebaseApp.
        FirebaseApp.initializeApp(this)

        // The address and order screens use the Yandex map.
        MapKitFactory.setApiKey(getString(R.string.yandex_mapkit_api_key))
        // MapKit requires setApiKey to be called before initialize.
        MapKitFactory.initialize(this)
    }
}
