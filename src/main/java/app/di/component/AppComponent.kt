/*
 * Declares what the app-level dependency graph hands out: getters for the context, both API
 * services, the repository, preferences, slot generator, string resources and four tracker types,
 * plus inject methods that fill dependencies into the Firebase messaging service and the
 * unauthorized-response job service. Getter names are kept as they stand, so rely on each return
 * type rather than the name.
 */
package app.di.component

import android.content.Context
import app.booking.AppRepository
import app.booking.StringResources
import app.flow.prefs.AppPrefs
import app.flow.prefs.SlotGenerator
import app.client.core.storage.AppsFlyerTracker
import app.client.core.storage.FacebookTracker
import app.client.core.storage.FirebaseTracker
import app.client.core.storage.YandexMetricaTracker
import ru.cynetro.foodle.background.interceptor.HttpUnauthorizedJobIntentService
import ru.cynetro.foodle.data.remote.ApiService
import ru.cynetro.foodle.data.remote.panel.PanelApiService
import ru.cynetro.foodle.messaging.AppFirebaseMessagingService

interface AppComponent {

    fun getContext(): Context

    fun getApiService(): ApiService

    fun getRepository(): AppRepository

    fun getPreferencesHelper(): AppPrefs

    fun getPreferencesRepository(): SlotGenerator

    fun getContextHelper(): AppsFlyerTracker

    fun getContextProvider(): FirebaseTracker

    fun getResourcesHelper(): StringResources

    fun getContextWrapper(): YandexMetricaTracker

    fun getPanelRepository(): PanelApiService

    fun getAuthHelper(): FacebookTracker

    /**
     * Each inject overload takes one concrete service class, so another injectable type needs its
     * own overload.
     */
    fun inject(service: AppFirebaseMessagingService)

    fun inject(service: HttpUnauthorizedJobIntentService)
}
