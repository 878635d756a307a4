package ru.cynetro.foodle.data.remote.panel

import app.shared.core.data.remote.request.PushTokenRequest
import foodle.platform.a0d5.BuildConfig
import o.i0.o_2

interface PanelApiService {
  @o_2("push")
  fun sendPushToken(@o.i0.a request: PushTokenRequest): f.b.a

  companion object {
    /**
     * Release and beta builds use the production panel; every other build type uses the dev host.
     */
    val BASE_URL = if (BuildConfig.BUILD_TYPE == "release" || BuildConfig.BUILD_TYPE == "beta") {
      "https://panel.service.example/v1/"
    } else {
      "https://panel.service-dev.example/v1/"
    }
  }
}
