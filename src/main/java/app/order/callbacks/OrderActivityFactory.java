/*
 * Builds an OrderPresenter each time get() is called: it pulls one value from each of six
 * providers, passes them to the presenter's constructor, then runs the members injector on the
 * finished object. The injector and providers are set once in the constructor and kept in final
 * fields, so the factory holds no other state and returns a new presenter on every call rather
 * than caching one.
 */
package app.order.callbacks;

import app.client.core.storage.AppsFlyerTracker;
import app.client.core.storage.YandexMetricaTracker;
import app.booking.AppRepository;
import app.booking.StringResources;
import app.dialog.ResourceHolder;
import app.di.api.PaymentRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger factory for {@link OrderPresenter}.
 */
public final class OrderActivityFactory implements Provider<OrderPresenter> {
    /**
     * Runs after construction to fill the presenter's members-injected fields and methods.
     */
    public final MembersInjector<OrderPresenter> injector;
    public final Provider<AppRepository> orderRepositoryProvider;
    public final Provider<StringResources> cartRepositoryProvider;
    public final Provider<ResourceHolder> apiServiceProvider;
    public final Provider<PaymentRepository> preferencesProvider;
    public final Provider<AppsFlyerTracker> analyticsProvider;
    public final Provider<YandexMetricaTracker> resourceProvider;

    public OrderActivityFactory(MembersInjector<OrderPresenter> injector,
                                Provider<AppRepository> orderRepositoryProvider,
                                Provider<StringResources> cartRepositoryProvider,
                                Provider<ResourceHolder> apiServiceProvider,
                                Provider<PaymentRepository> preferencesProvider,
                                Provider<AppsFlyerTracker> analyticsProvider,
                                Provider<YandexMetricaTracker> resourceProvider) {
        this.injector = injector;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.preferencesProvider = preferencesProvider;
        this.analyticsProvider = analyticsProvider;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public final OrderPresenter get() {
        // Arguments are positional and evaluated left to right, so each provider is queried once
        // per presenter in exactly this order.
        OrderPresenter instance = new OrderPresenter(orderRepositoryProvider.get(),
                cartRepositoryProvider.get(), apiServiceProvider.get(), preferencesProvider.get(), analyticsProvider.get(),
                resourceProvider.get());
        // Members injection needs an existing object, so it must follow construction; dropping it
        // leaves injected members at their defaults.
        injector.injectMembers(instance);
        return instance;
    }
}
