/*
 * Dagger provider that creates a new RestaurantListAdapter on every get call and fills its
 * injectable members before returning it.
 */
package app.search.handlers;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class RestaurantListAdapterFactory implements Provider<RestaurantListAdapter> {
    public final MembersInjector<RestaurantListAdapter> adapterInjector;

    public RestaurantListAdapterFactory(MembersInjector<RestaurantListAdapter> adapterInjector) {
        this.adapterInjector = adapterInjector;
    }

    @Override // javax.inject.Provider
    public RestaurantListAdapter get() {
        RestaurantListAdapter instance = new RestaurantListAdapter();
        // Members are set only after the constructor returns, so injected fields are still unset
        // while the adapter's constructor runs.
        this.adapterInjector.injectMembers(instance);
        return instance;
    }
}
