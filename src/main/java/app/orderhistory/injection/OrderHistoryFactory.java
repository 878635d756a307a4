/*
 * Provider that builds an OrderHistoryAdapter with its no-argument constructor on every get() and
 * then applies the members injector to it.
 */
package app.orderhistory.injection;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Creates {@link OrderHistoryAdapter} objects and injects their members.
 */
public final class OrderHistoryFactory implements Provider<OrderHistoryAdapter> {
    public final MembersInjector<OrderHistoryAdapter> injector;

    public OrderHistoryFactory(MembersInjector<OrderHistoryAdapter> instance) {
        this.injector = instance;
    }

    @Override
    public final OrderHistoryAdapter get() {
        final OrderHistoryAdapter instance = new OrderHistoryAdapter();
        // Injection must follow construction, and the adapter is returned only after its members
        // are set.
        injector.injectMembers(instance);
        return instance;
    }
}
