/*
 * Provider that wraps the Resources from resourcesProvider in a new StringResources on each get
 * call.
 */
package app.di.provider

import android.content.res.Resources
import app.booking.StringResources
import javax.inject.Provider

class ResourcesHelperFactory(val module: AppModule, val resourcesProvider: Provider<Resources>) : Provider<StringResources> {

    override fun get(): StringResources {
        val resources = resourcesProvider.get()
        return StringResources(resources)
    }

}
