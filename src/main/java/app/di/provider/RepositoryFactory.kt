package app.di.provider

import app.booking.AppRepository
import app.flow.prefs.AppPrefs
import g.a.a
import ru.cynetro.foodle.data.remote.ApiService

/**
 * Creates a new AppRepository on every get.
 */
class RepositoryFactory(val module: AppModule, val preferencesProvider: a<AppPrefs>, val apiServiceProvider: a<ApiService>) : a<AppRepository> {

    /**
     * Resolving ApiService also resolves its own dependencies through its provider.
     */
    override fun get(): AppRepository {
        val appPrefs = preferencesProvider.get()
        val apiService = apiServiceProvider.get()
        return AppRepository(appPrefs, apiService)
    }

}
