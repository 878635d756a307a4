/*
 * Builds a fresh OrderingPresenter on every get() call from nine constructor dependencies, then
 * applies members injection. The constructor stores the injector and the nine providers in final
 * fields without checks; get() draws one value from each provider, left to right, passes them
 * positionally to the presenter constructor, and gives the resulting object to the injector before
 * returning it. Nothing is cached between calls.
 */
package app.ordering.presenter;

import app.client.core.storage.AppsFlyerTracker;
import app.client.core.storage.FacebookTracker;
import app.client.core.storage.FirebaseTracker;
import app.client.core.storage.MixpanelTracker;
import app.client.core.storage.YandexMetricaTracker;
import app.booking.AppRepository;
import app.booking.StringResources;
import app.flow.prefs.SlotGenerator;
import app.di.api.PaymentRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * Dagger factory for {@link OrderingPresenter} objects.
 */
public final class OrderingFactory implements Provider<OrderingPresenter> {
    /**
     * Fills the presenter's injected fields and methods; it can only act on an instance that
     * already exists, hence it runs after construction.
     */
    public final MembersInjector<OrderingPresenter> injector;
    public final Provider<AppRepository> repositoryProvider;
    public final Provider<StringResources> cartRepositoryProvider;
    public final Provider<PaymentRepository> preferencesProvider;
    public final Provider<SlotGenerator> formatterProvider;
    public final Provider<AppsFlyerTracker> analyticsProvider;
    public final Provider<FirebaseTracker> currencyProvider;
    public final Provider<MixpanelTracker> dateProvider;
    public final Provider<FacebookTracker> imageProvider;
    public final Provider<YandexMetricaTracker> resourceProvider;

    /**
     * Providers are stored as given; a null one shows up only later, as a NullPointerException
     * inside get().
     */
    public OrderingFactory(MembersInjector<OrderingPresenter> injector,
                           Provider<AppRepository> repositoryProvider,
                           Provider<StringResources> cartRepositoryProvider,
                           Provider<PaymentRepository> preferencesProvider,
                           Provider<SlotGenerator> formatterProvider,
                           Provider<AppsFlyerTracker> analyticsProvider,
                           Provider<FirebaseTracker> currencyProvider,
                           Provider<MixpanelTracker> dateProvider,
                           Provider<FacebookTracker> imageProvider,
                           Provider<YandexMetricaTracker> resourceProvider) {
        this.injector = injector;
        this.repositoryProvider = repositoryProvider;
        this.cartRepositoryProvider = cartRepositoryProvider;
        this.preferencesProvider = preferencesProvider;
        this.formatterProvider = formatterProvider;
        this.analyticsProvider = analyticsProvider;
        this.currencyProvider = currencyProvider;
        this.dateProvider = dateProvider;
        this.imageProvider = imageProvider;
        this.resourceProvider = resourceProvider;
    }

    @Override
    public final OrderingPresenter get() {
        // Arguments are positional: repository, string resources, payment repository, slot
        // generator, then five tracker values. Java evaluates them left to right, so the providers
        // are queried once each per presenter, in exactly this order.
        final OrderingPresenter instance = new OrderingPresenter(
                repositoryProvider.get(),
                cartRepositoryProvider.get(),
                preferencesProvider.get(),
                formatterProvider.get(),
                analyticsProvider.get(),
                currencyProvider.get(),
                dateProvider.get(),
                imageProvider.get(),
                resourceProvider.get()
        );
        // Runs after the constructor; removing it leaves members-injected fields at their defaults
        // while constructor dependencies stay set.
        injector.injectMembers(instance);
        return instance;
    }
}
