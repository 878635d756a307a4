package ru.cynetro.foodle

import app.booking.AppRepository
import backend.BackendServer
import org.robolectric.RuntimeEnvironment

/**
 * Starts the backend replacement and points the app's stored API endpoint at it, the way a user
 * setting would; the graph builds ApiService on first use, so this runs before anything asks.
 */
class BackendSession {
    /**
     * Property initializers run in order. The backend is up before init stores its URL, and init
     * runs before the lazy repository below can build the graph.
     */
    val backend: BackendServer = BackendServer.start()
    val app = RuntimeEnvironment.getApplication() as FoodleApp
    val prefs = app.appComponent.getPreferencesHelper()

    init {
        prefs.sharedPreferences.edit().putString(prefs.apiEndpointKey, backend.baseUrl()).commit()
    }

    /**
     * Lazy, so the graph builds ApiService only after init has stored the endpoint.
     */
    val repository: AppRepository by lazy { app.appComponent.getRepository() }

    /** Signs in through the app's own calls with the code the backend logged. */
    fun signIn(phone: String) {
        repository.refreshAuthToken().blockingGet()
        repository.sendCode(phone).blockingAwait()
        // The code is taken from the backend's log, so sign-in works for any phone.
        repository.checkCode(backend.loggedCodeFor(phone), phone).blockingGet()
    }

    private val panelSettings = mutableMapOf<String, String>()

    /**
     * Sends the app's fixed panel address to the backend through the JVM's own settings (an https
     * proxy and a trust store), the way a device would be set up; the app's code is not touched.
     */
    fun routePanelApi() {
        panelSettings.putAll(backend.panelSettings())
        // The properties stay set for the whole JVM until stop() clears them.
        panelSettings.forEach { (k, v) -> System.setProperty(k, v) }
    }

    fun stop() {
        // Only the keys routePanelApi set are cleared. If it never ran, the map is empty and
        // nothing is cleared.
        panelSettings.keys.forEach { System.clearProperty(it) }
        backend.stop()
    }
}
