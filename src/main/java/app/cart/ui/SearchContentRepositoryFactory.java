/*
 * Provider that builds a LikedProductsAdapter with its no-argument constructor and runs the stored
 * MembersInjector on it, returning a new adapter on every get call.
 */
package app.cart.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchContentRepositoryFactory implements Provider<LikedProductsAdapter> {
    public final MembersInjector<LikedProductsAdapter> adapterInjector;

    public SearchContentRepositoryFactory(MembersInjector<LikedProductsAdapter> adapterInjector) {
        this.adapterInjector = adapterInjector;
    }

    @Override // javax.inject.Provider
    public LikedProductsAdapter get() {
        MembersInjector<LikedProductsAdapter> membersInjector = this.adapterInjector;
        LikedProductsAdapter likedProductsAdapter = new LikedProductsAdapter();
        // Callers receive the adapter only after this injection; here that injector fills its
        // nested ProductAdapter.
        membersInjector.injectMembers(likedProductsAdapter);
        return likedProductsAdapter;
    }
}
