/*
 * Provider that builds a RestaurantsAdapter with its no-argument constructor and runs the stored
 * MembersInjector on it, returning a new adapter each call.
 */
package app.di.waiter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WaiterHelperFactory implements Provider<RestaurantsAdapter> {
    public final MembersInjector<RestaurantsAdapter> helperInjector;

    public WaiterHelperFactory(MembersInjector<RestaurantsAdapter> helperInjector) {
        this.helperInjector = helperInjector;
    }

    @Override // javax.inject.Provider
    public RestaurantsAdapter get() {
        MembersInjector<RestaurantsAdapter> membersInjector = this.helperInjector;
        RestaurantsAdapter restaurantsAdapter = new RestaurantsAdapter();
        // Callers receive the adapter only after this injection has run on it.
        membersInjector.injectMembers(restaurantsAdapter);
        return restaurantsAdapter;
    }
}
