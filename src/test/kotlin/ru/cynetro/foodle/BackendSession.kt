package ru.cynetro.foodle

import app.booking.AppRepository
import backend.BackendServer
import org.robolectric.RuntimeEnvironment

/**
 * Starts the backend replacement and points the app's stored API endpoint at it, the way a user
 * setting would; the graph builds ApiService on first use, so this runs before anything asks.
 */
class BackendSession {
    val backend: BackendServer = BackendServer.start()
    val app = RuntimeEnvironment.getApplication() as FoodleApp
    val prefs = app.appComponent.getPreferencesHelper()

    init {
        prefs.sharedPreferences.edit().putString(prefs.apiEndpointKey, backend.baseUrl()).commit()
    }

    val repository: AppRepository by lazy { app.appComponent.getRepository() }

    /** Signs in through the app's own calls with the code the backend logged. */
    fun signIn(phone: String) {
        repository.refreshAuthToken().blockingGet()
        repository.sendCode(phone).blockingAwait()
        repository.checkCode(backend.loggedCodeFor(phone), phone).blockingGet()
    }

    fun stop() = backend.stop()
}
