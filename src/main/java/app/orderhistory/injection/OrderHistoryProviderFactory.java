/*
 * Creates an OrderHistoryPresenter on each get() call from eight constructor dependencies plus
 * members injection. The injector and the eight providers are stored once in final fields; get()
 * asks each provider for one value, passes the values positionally to the presenter constructor,
 * then hands the new presenter to the injector before returning it. No instance is cached, so
 * repeated calls yield distinct presenters.
 */
package app.orderhistory.injection;

import app.client.core.storage.AppsFlyerTracker;
import app.client.core.storage.FacebookTracker;
import app.client.core.storage.FirebaseTracker;
import app.client.core.storage.MixpanelTracker;
import app.booking.AppRepository;
import app.booking.StringResources;
import app.flow.prefs.SlotGenerator;
import app.di.api.PaymentRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Produces {@link OrderHistoryPresenter} instances.
 */
public final class OrderHistoryProviderFactory implements Provider<OrderHistoryPresenter> {
    /**
     * Applied to each presenter after its constructor runs, filling members the constructor does
     * not take.
     */
    public final MembersInjector<OrderHistoryPresenter> injector;
    public final Provider<AppRepository> repositoryProvider;
    public final Provider<StringResources> cartRepositoryProvider;
    public final Provider<PaymentRepository> preferencesProvider;
    public final Provider<SlotGenerator> formatterProvider;
    public final Provider<AppsFlyerTracker> analyticsProvider;
    public final Provider<FirebaseTracker> currencyProvider;
    public final Provider<MixpanelTracker> dateProvider;
    public final Provider<FacebookTracker> imageProvider;

    /**
     * No argument is checked for null; a null provider only surfaces as a NullPointerException
     * when get() runs.
     */
    public OrderHistoryProviderFactory(MembersInjector<OrderHistoryPresenter> injector,
                                       Provider<AppRepository> repositoryProvider,
                                       Provider<StringResources> cartRepositoryProvider,
                                       Provider<PaymentRepository> preferencesProvider,
                                       Provider<SlotGenerator> formatterProvider,
                                       Provider<AppsFlyerTracker> analyticsProvider,
                                       Provider<FirebaseTracker> currencyProvider,
                                       Provider<MixpanelTracker> dateProvider,
                                       Provider<FacebookTracker> imageProvider) {
        this.injector = injector;
        this.repositoryProvider = repositoryProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.formatterProvider = formatterProvider;
        this.analyticsProvider = analyticsProvider;
        this.currencyProvider = currencyProvider;
        this.dateProvider = dateProvider;
        this.imageProvider = imageProvider;
    }

    @Override
    public final OrderHistoryPresenter get() {
        // Java evaluates these arguments left to right, so each provider is called exactly once
        // per presenter in this order, which matters if a provider has side effects.
        final OrderHistoryPresenter presenter = new OrderHistoryPresenter(repositoryProvider.get(),
                cartRepositoryProvider.get(), preferencesProvider.get(), formatterProvider.get(), analyticsProvider.get(),
                currencyProvider.get(), dateProvider.get(), imageProvider.get());
        // Runs on the fully constructed presenter; without it, members-injected fields keep their
        // defaults.
        injector.injectMembers(presenter);
        return presenter;
    }
}
