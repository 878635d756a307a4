package app.cart.order;

import app.client.core.storage.AppsFlyerTracker;
import app.client.core.storage.FacebookTracker;
import app.client.core.storage.FirebaseTracker;
import app.client.core.storage.MixpanelTracker;
import app.client.core.storage.YandexMetricaTracker;
import app.booking.AppRepository;
import app.booking.StringResources;

/** Provides {@link CartPresenter} with its members injected. */
public final class AppStateProvider implements g.a.a<CartPresenter> {

    /**
     * Runs after construction to set the presenter's injected members.
     */
    public final e.a<CartPresenter> injector;
    /**
     * Each provider is queried once per get(), so every call builds fresh dependencies unless the
     * provider itself caches them.
     */
    public final g.a.a<AppRepository> sessionProvider;
    public final g.a.a<StringResources> userProvider;
    public final g.a.a<FirebaseTracker> cartProvider;
    public final g.a.a<AppsFlyerTracker> orderProvider;
    public final g.a.a<MixpanelTracker> profileProvider;
    public final g.a.a<FacebookTracker> settingsProvider;
    public final g.a.a<YandexMetricaTracker> addressProvider;

    /**
     * Argument order must match the field assignments; the provider names do not match the tracker
     * types they hold.
     */
    public AppStateProvider(
        e.a<CartPresenter> injector,
        g.a.a<AppRepository> sessionProvider,
        g.a.a<StringResources> userProvider,
        g.a.a<FirebaseTracker> cartProvider,
        g.a.a<AppsFlyerTracker> orderProvider,
        g.a.a<MixpanelTracker> profileProvider,
        g.a.a<FacebookTracker> settingsProvider,
        g.a.a<YandexMetricaTracker> addressProvider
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
        // Constructor arguments are positional, and their order must match CartPresenter's
        // parameters, not the provider names.
        CartPresenter instance = new CartPresenter(
            sessionProvider.get(),
            userProvider.get(),
            cartProvider.get(),
            orderProvider.get(),
            profileProvider.get(),
            settingsProvider.get(),
            addressProvider.get()
        );
        // Member injection runs only after construction, so injected fields are not yet set while
        // the constructor runs.
        injector.a(instance);
        // Every call returns a new presenter, so no instance is shared between callers.
        return instance;
    }
}
