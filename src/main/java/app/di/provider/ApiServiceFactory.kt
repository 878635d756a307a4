/*
 * Provider that calls ApiService.createApiService on every get, passing the context, preferences
 * and unauthorized-response interceptor fetched from its three providers.
 */
package app.di.provider

import android.content.Context
import app.flow.prefs.AppPrefs
import app.sync.booking.interceptor.UnauthorizedInterceptor
import java.util.Objects
import javax.inject.Provider
import ru.cynetro.foodle.data.remote.ApiService

class ApiServiceFactory(val module: AppModule, val contextProvider: Provider<Context>, val preferencesProvider: Provider<AppPrefs>, val interceptorProvider: Provider<UnauthorizedInterceptor>) : Provider<ApiService> {

    override fun get(): ApiService {
        val context = contextProvider.get()
        val preferencesHelper = preferencesProvider.get()
        val unauthorizedInterceptor = interceptorProvider.get()
        val service = ApiService.createApiService(context, preferencesHelper, unauthorizedInterceptor)
        // Throws NullPointerException with this message if createApiService returns null, so
        // callers of get never receive null.
        return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
    }

}
