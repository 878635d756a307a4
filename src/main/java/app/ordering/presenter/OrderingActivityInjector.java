/*
 * Dagger members injector that assigns an OrderingActivity its presenter and its dataSource field,
 * the latter from a SlotGenerator provider, on each injectMembers call.
 */
package app.ordering.presenter;

import java.util.Objects;

import app.flow.prefs.SlotGenerator;
import dagger.MembersInjector;
import javax.inject.Provider;
import ru.cynetro.foodle.ui.ordering.OrderingActivity;

/**
 * Dagger injector class of an {@link ru.cynetro.foodle.ui.ordering.OrderingActivity}.
 */
public final class OrderingActivityInjector implements MembersInjector<OrderingActivity> {
    public final Provider<OrderingPresenter> orderingProvider;
    public final Provider<SlotGenerator> formatterProvider;

    public OrderingActivityInjector(Provider<OrderingPresenter> orderingProvider,
                                    Provider<SlotGenerator> formatterProvider) {
        this.orderingProvider = orderingProvider;
        this.formatterProvider = formatterProvider;
    }


    @Override
    public void injectMembers(OrderingActivity instance) {
        // A null activity fails here with the given message, before either provider is called.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        // The presenter is fetched before the data source, and each injection asks both providers
        // anew.
        instance.presenter = orderingProvider.get();
        instance.dataSource = formatterProvider.get();
    }
}
