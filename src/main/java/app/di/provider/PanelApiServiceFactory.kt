/*
 * Builds the panel API client on every get call: a Gson that writes null fields, an OkHttp client
 * carrying an AuthInterceptor made from the preferences, and a Retrofit instance at
 * PanelApiService.BASE_URL that returns RxJava 2 types.
 */
package app.di.provider

import app.flow.prefs.AppPrefs
import app.remote.auth.AuthInterceptor
import com.google.gson.GsonBuilder
import java.util.Objects
import javax.inject.Provider
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import ru.cynetro.foodle.data.remote.panel.PanelApiService

class PanelApiServiceFactory(val module: AppModule, val preferencesProvider: Provider<AppPrefs>) : Provider<PanelApiService> {

    override fun get(): PanelApiService {
        val preferences = preferencesProvider.get()
        // JSON builder with one option flag switched on
        val gsonBuilder = GsonBuilder()
        // Without serializeNulls, Gson drops null-valued fields from request bodies; with it they
        // are sent as explicit JSON null.
        gsonBuilder.serializeNulls()
        val gson = gsonBuilder.create()
        val client = OkHttpClient.Builder()
                .addInterceptor(AuthInterceptor(preferences))
                .build()
        // API builder: base URL, HTTP client, converter and call adapter factories
        val retrofitBuilder = Retrofit.Builder()
        retrofitBuilder.baseUrl(PanelApiService.BASE_URL)
        retrofitBuilder.client(client)
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        val service = retrofitBuilder.build().create(PanelApiService::class.java)
        // Fails with NullPointerException and this message rather than returning null.
        return Objects.requireNonNull(service, "Cannot return null from a non-@Nullable @Provides method")
    }

}
