package app.di.provider

import app.booking.network.interceptor.AuthInterceptor
import app.flow.prefs.AppPrefs
import d.f.d.l_2
import g.a.a
import java.util.Objects
import o.b0
import o.g0.a.g_2
import okhttp3.OkHttpClient
import ru.cynetro.foodle.data.remote.panel.PanelApiService

/**
 * Builds PanelApiService with its own HTTP client, separate from the one ApiService uses.
 */
class PanelApiServiceFactory(val module: AppModule, val preferencesProvider: a<AppPrefs>) : a<PanelApiService> {

    override fun get(): PanelApiService {
        val preferences = preferencesProvider.get()
        // JSON builder with one option flag switched on
        val gsonBuilder = l_2()
        gsonBuilder.g = true
        val gson = gsonBuilder.a()
        val client = OkHttpClient.Builder()
                .addInterceptor(AuthInterceptor(preferences))
                .build()
        // API builder: base URL, HTTP client, converter and call adapter factories
        val retrofitBuilder = b0.b_2()
        retrofitBuilder.a(PanelApiService.BASE_URL)
        // Checked before assignment because the builder field is set directly, bypassing any
        // setter check.
        Objects.requireNonNull(client, "client == null")
        retrofitBuilder.b = client
        // Converter factory registered with the customised JSON instance, so that option applies
        // to all bodies.
        retrofitBuilder.d.add(o.h0.a.a(gson))
        retrofitBuilder.e.add(g_2(null, false))
        val service = retrofitBuilder.b().b(PanelApiService::class.java)
        // A null service fails here with the provider's message.
        return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
    }

}
