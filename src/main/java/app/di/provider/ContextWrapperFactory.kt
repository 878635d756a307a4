/*
 * Provider that wraps the context from contextProvider in a new YandexMetricaTracker on every get
 * call.
 */
package app.di.provider

import android.content.Context
import app.client.core.storage.YandexMetricaTracker
import javax.inject.Provider

class ContextWrapperFactory(val module: AppModule, val contextProvider: Provider<Context>) : Provider<YandexMetricaTracker> {

    override fun get(): YandexMetricaTracker {
        val context = contextProvider.get()
        return YandexMetricaTracker(context)
    }

}
