/*
 * Dagger members injector that fills an OrderHistoryActivity with a presenter and two adapter
 * fields, pulling each value from the providers given at construction.
 */
package app.orderhistory.injection;

import java.util.Objects;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.cynetro.foodle.ui.orderhistory.OrderHistoryActivity;

/**
 * Dagger members injector for {@link OrderHistoryActivity}.
 * Both adapters are taken from the same provider.
 */
public final class OrderHistoryActivityInjector implements MembersInjector<OrderHistoryActivity> {
    public final Provider<OrderHistoryPresenter> orderProvider;
    public final Provider<OrderHistoryAdapter> historyProvider;

    public OrderHistoryActivityInjector(Provider<OrderHistoryPresenter> orderProvider,
                                        Provider<OrderHistoryAdapter> historyProvider) {
        this.orderProvider = orderProvider;
        this.historyProvider = historyProvider;
    }

    @Override
    public final void injectMembers(OrderHistoryActivity inst) {
        // A null activity throws NullPointerException here, before any provider runs.
        Objects.requireNonNull(inst, "Cannot inject members into a null reference");
        inst.presenter = orderProvider.get();
        // Two separate get() calls; with an unscoped provider such as OrderHistoryFactory each
        // field receives its own new adapter.
        inst.orderHistoryAdapter = historyProvider.get();
        inst.activeOrdersAdapter = historyProvider.get();
    }
}
