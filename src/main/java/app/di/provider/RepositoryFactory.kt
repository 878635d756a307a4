/*
 * Provider that creates a new AppRepository from the preferences and ApiService, fetching both
 * from their providers again on each get call.
 */
package app.di.provider

import app.booking.AppRepository
import app.flow.prefs.AppPrefs
import javax.inject.Provider
import ru.cynetro.foodle.data.remote.ApiService

class RepositoryFactory(val module: AppModule, val preferencesProvider: Provider<AppPrefs>, val apiServiceProvider: Provider<ApiService>) : Provider<AppRepository> {

    override fun get(): AppRepository {
        val appPrefs = preferencesProvider.get()
        val apiService = apiServiceProvider.get()
        return AppRepository(appPrefs, apiService)
    }

}
