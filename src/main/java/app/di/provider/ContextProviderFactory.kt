/*
 * Provider that wraps the context from contextProvider in a new FirebaseTracker on every get call.
 */
package app.di.provider

import android.content.Context
import app.client.core.storage.FirebaseTracker
import javax.inject.Provider

class ContextProviderFactory(val module: AppModule, val contextProvider: Provider<Context>) : Provider<FirebaseTracker> {

    override fun get(): FirebaseTracker {
        val context = contextProvider.get()
        return FirebaseTracker(context)
    }

}
