/*
 * Fills the adapter field of an existing LikedProductsAdapter with a ProductAdapter taken from the
 * supplied provider.
 */
package app.cart.ui;

import java.util.Objects;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchContentRepositoryMembersInjector implements MembersInjector<LikedProductsAdapter> {
    public final Provider<ProductAdapter> productAdapterProvider;

    public SearchContentRepositoryMembersInjector(Provider<ProductAdapter> productAdapterProvider) {
        this.productAdapterProvider = productAdapterProvider;
    }

    @Override
    public void injectMembers(LikedProductsAdapter instance) {
        // Throws NullPointerException with this message for a null target, before the provider is
        // called.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.adapter = this.productAdapterProvider.get();
    }
}
