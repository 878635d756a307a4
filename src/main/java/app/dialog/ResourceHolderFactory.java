/*
 * Each get() call asks the StringResources provider for a value and wraps it in a new
 * ResourceHolder, so no holder is cached or reused here.
 */
package app.dialog;

import app.booking.StringResources;
import javax.inject.Provider;

// Creates a ResourceHolder from the provided StringResources.
public final class ResourceHolderFactory implements Provider {
    public final Provider<StringResources> stringResourcesProvider;

    public ResourceHolderFactory( Provider<StringResources> provider) {
        this.stringResourcesProvider = provider;
    }

    @Override
    public Object get() {
        return new ResourceHolder( this.stringResourcesProvider.get());
    }
}
