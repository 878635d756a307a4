package app.di.provider

import android.content.res.Resources
import app.booking.StringResources
import g.a.a

/**
 * Creates a new StringResources on every get, wrapping the provided Resources.
 */
class ResourcesHelperFactory(val module: AppModule, val resourcesProvider: a<Resources>) : a<StringResources> {

    override fun get(): StringResources {
        val resources = resourcesProvider.get()
        return StringResources(resources)
    }

}
