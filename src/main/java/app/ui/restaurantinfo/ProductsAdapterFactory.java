/*
 * Dagger provider that builds a new ProductsAdapter on each get call and runs its members injector
 * before returning it.
 */
package app.ui.restaurantinfo;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ProductsAdapterFactory implements Provider<ProductsAdapter> {
    public final MembersInjector<ProductsAdapter> productsAdapterInjector;

    public ProductsAdapterFactory(MembersInjector<ProductsAdapter> productsAdapterInjector) {
        this.productsAdapterInjector = productsAdapterInjector;
    }

    @Override // javax.inject.Provider
    public ProductsAdapter get() {
        ProductsAdapter instance = new ProductsAdapter();
        // Injection follows construction, so injected fields are unset inside ProductsAdapter's
        // constructor.
        this.productsAdapterInjector.injectMembers(instance);
        return instance;
    }
}
