/*
 * Provider that wraps the context from contextProvider in a new AppsFlyerTracker on every get
 * call.
 */
package app.di.provider

import android.content.Context
import app.client.core.storage.AppsFlyerTracker
import javax.inject.Provider

class ContextHelperFactory(val module: AppModule, val contextProvider: Provider<Context>) : Provider<AppsFlyerTracker> {

    override fun get(): AppsFlyerTracker {
        val context = contextProvider.get()
        return AppsFlyerTracker(context)
    }

}
