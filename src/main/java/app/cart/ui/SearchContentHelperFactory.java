/*
 * Provider that builds a ProductAdapter with its no-argument constructor and passes it through the
 * stored MembersInjector before returning it.
 */
package app.cart.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchContentHelperFactory implements Provider<ProductAdapter> {
    public final MembersInjector<ProductAdapter> helperInjector;

    public SearchContentHelperFactory(MembersInjector<ProductAdapter> helperInjector) {
        this.helperInjector = helperInjector;
    }

    @Override // javax.inject.Provider
    public ProductAdapter get() {
        MembersInjector<ProductAdapter> membersInjector = this.helperInjector;
        ProductAdapter productAdapter = new ProductAdapter();
        // Callers receive the adapter only after injectMembers has run on it.
        membersInjector.injectMembers(productAdapter);
        return productAdapter;
    }
}
