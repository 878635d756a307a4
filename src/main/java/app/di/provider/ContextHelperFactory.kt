package app.di.provider

import android.content.Context
import app.client.core.storage.AppsFlyerTracker
import g.a.a

/**
 * Creates a new AppsFlyerTracker on every get, with no caching.
 */
class ContextHelperFactory(val module: AppModule, val contextProvider: a<Context>) : a<AppsFlyerTracker> {

    override fun get(): AppsFlyerTracker {
        val context = contextProvider.get()
        return AppsFlyerTracker(context)
    }

}
