package app.di.provider

import android.content.Context
import app.client.core.storage.FirebaseTracker
import g.a.a

/**
 * Creates a new FirebaseTracker on every get, with no caching.
 */
class ContextProviderFactory(val module: AppModule, val contextProvider: a<Context>) : a<FirebaseTracker> {

    override fun get(): FirebaseTracker {
        val context = contextProvider.get()
        return FirebaseTracker(context)
    }

}
