/*
 * Builds a CartPresenter on demand: each get call pulls one value from each of seven dependency
 * providers and passes them to the presenter's constructor. It then runs the members injector to
 * fill the presenter's injected fields. No instance is kept here, so every call yields a new
 * presenter; whether the dependencies themselves are shared depends on the providers passed in.
 */
package app.cart.order;

import app.client.core.storage.AppsFlyerTracker;
import app.client.core.storage.FacebookTracker;
import app.client.core.storage.FirebaseTracker;
import app.client.core.storage.MixpanelTracker;
import app.client.core.storage.YandexMetricaTracker;
import app.booking.AppRepository;
import app.booking.StringResources;
import dagger.MembersInjector;
import javax.inject.Provider;

/** Provides {@link CartPresenter} with its members injected. */
public final class AppStateProvider implements Provider<CartPresenter> {

    /**
     * Fills the presenter's field-injected members; it needs the finished instance, so it can only
     * run after the constructor.
     */
    public final MembersInjector<CartPresenter> injector;
    public final Provider<AppRepository> sessionProvider;
    public final Provider<StringResources> userProvider;
    public final Provider<FirebaseTracker> cartProvider;
    public final Provider<AppsFlyerTracker> orderProvider;
    public final Provider<MixpanelTracker> profileProvider;
    public final Provider<FacebookTracker> settingsProvider;
    public final Provider<YandexMetricaTracker> addressProvider;

    public AppStateProvider(
        MembersInjector<CartPresenter> injector,
        Provider<AppRepository> sessionProvider,
        Provider<StringResources> userProvider,
        Provider<FirebaseTracker> cartProvider,
        Provider<AppsFlyerTracker> orderProvider,
        Provider<MixpanelTracker> profileProvider,
        Provider<FacebookTracker> settingsProvider,
        Provider<YandexMetricaTracker> addressProvider
    ) {
        this.injector = injector;
        this.sessionProvider = sessionProvider;
        this.userProvider = userProvider;
        this.cartProvider = cartProvider;
        this.orderProvider = orderProvider;
        this.profileProvider = profileProvider;
        this.settingsProvider = settingsProvider;
        this.addressProvider = addressProvider;
    }

    @Override
    public CartPresenter get() {
        // Arguments follow the presenter constructor's parameter order, and each provider is asked
        // once per call.
        CartPresenter instance = new CartPresenter(
            sessionProvider.get(),
            userProvider.get(),
            cartProvider.get(),
            orderProvider.get(),
            profileProvider.get(),
            settingsProvider.get(),
            addressProvider.get()
        );
        // Injection runs last, so injected fields are not yet set while the constructor executes.
        injector.injectMembers(instance);
        return instance;
    }
}
