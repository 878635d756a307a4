/*
 * Dagger members injector for TestRestaurantInfoActivity. It fills four fields (the restaurant
 * info presenter, two cart presenters and the products adapter) from their providers, calling each
 * provider once per injectMembers call. The activity must already exist: injection only assigns
 * fields on it and never creates it.
 */
package app.ui.restaurantinfo;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.cart.order.CartPresenter;
import app.cart.order.CartPresenter2;
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity;

public final class TestRestaurantInfoInjector implements MembersInjector<TestRestaurantInfoActivity> {

    public final Provider<CartPresenter> cartAddRemovePresenterProvider;

    public final Provider<RestaurantInfoPresenter> restaurantInfoPresenterProvider;

    public final Provider<CartPresenter2> cartQuantityPresenterProvider;

    public final Provider<ProductsAdapter> productsAdapterProvider;

    /**
     * The constructor's parameter order differs from the field declaration order; each assignment
     * pairs a parameter with the field of matching type.
     */
    public TestRestaurantInfoInjector(Provider<RestaurantInfoPresenter> restaurantInfoPresenter, Provider<CartPresenter2> cartQuantityPresenter, Provider<CartPresenter> cartAddRemovePresenter, Provider<ProductsAdapter> productsAdapter) {
        this.restaurantInfoPresenterProvider = restaurantInfoPresenter;
        this.cartQuantityPresenterProvider = cartQuantityPresenter;
        this.cartAddRemovePresenterProvider = cartAddRemovePresenter;
        this.productsAdapterProvider = productsAdapter;
    }

    @Override
    public void injectMembers(TestRestaurantInfoActivity instance) {
        // A null activity is rejected with NullPointerException before any provider is called, so
        // nothing is created in that case.
        if (instance != null) {
            instance.restaurantInfoPresenter = (RestaurantInfoPresenter) this.restaurantInfoPresenterProvider.get();
            instance.cartQuantityPresenter = (CartPresenter2) this.cartQuantityPresenterProvider.get();
            instance.cartAddRemovePresenter = (CartPresenter) this.cartAddRemovePresenterProvider.get();
            // The adapter from the provider goes into the field named newProductsAdapter.
            instance.newProductsAdapter = (ProductsAdapter) this.productsAdapterProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
