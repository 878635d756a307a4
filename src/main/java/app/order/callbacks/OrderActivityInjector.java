/*
 * Dagger members injector that sets an OrderActivity's presenter field from a provider each time
 * injectMembers runs.
 */
package app.order.callbacks;

import java.util.Objects;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.cynetro.foodle.ui.order.OrderActivity;

/**
 * Dagger members injector for {@link OrderActivity}.
 */
public final class OrderActivityInjector implements MembersInjector<OrderActivity> {
    public final Provider<OrderPresenter> viewModelProvider;

    public OrderActivityInjector(Provider<OrderPresenter> viewModelProvider) {
        this.viewModelProvider = viewModelProvider;
    }

    @Override
    public final void injectMembers(OrderActivity instance) {
        // A null activity throws NullPointerException here, before the provider is asked for
        // anything.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // Each injection calls get() anew on the provider.
        instance.presenter = viewModelProvider.get();
    }
}
