/*
 * Provider returning the application's Resources from module.application, throwing
 * NullPointerException with the given message if that is null.
 */
package app.di.provider

import android.content.res.Resources
import java.util.Objects
import javax.inject.Provider

class ResourcesFactory(val module: AppModule) : Provider<Resources> {

    override fun get(): Resources {
        val resources = module.application.resources
        return Objects.requireNonNull(resources, "Cannot return null from a non-@Nullable @Provides method")
    }

}
