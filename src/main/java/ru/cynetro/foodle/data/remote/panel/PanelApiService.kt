/*
 * Retrofit endpoint that posts a push token to the panel backend, at BASE_URL plus push, and
 * completes without a result body.
 */
package ru.cynetro.foodle.data.remote.panel

import app.remote.auth.PanelPushTokenParams
import foodle.platform.a0d5.BuildConfig
import io.reactivex.Completable
import retrofit2.http.Body
import retrofit2.http.POST

interface PanelApiService {
  @POST("push")
  fun sendPushToken(@Body request: PanelPushTokenParams): Completable

  companion object {
    /**
     * Release and beta builds use the production host; every other build type uses the dev host.
     */
    val BASE_URL = if (BuildConfig.BUILD_TYPE == "release" || BuildConfig.BUILD_TYPE == "beta") {
      "https://panel.service.example/v1/"
    } else {
      "https://panel.service-dev.example/v1/"
    }
  }
}
