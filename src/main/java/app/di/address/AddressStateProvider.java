package app.di.address;

import app.client.core.storage.AppsFlyerTracker;
import app.client.core.storage.FacebookTracker;
import app.client.core.storage.FirebaseTracker;
import app.client.core.storage.MixpanelTracker;
import app.booking.AppRepository;

/** Provides {@link AddressPresenter} with its members injected. */
public final class AddressStateProvider implements g.a.a<AddressPresenter> {

    /**
     * Sets AddressPresenter's members after it has been built.
     */
    public final e.a<AddressPresenter> injector;
    public final g.a.a<AppRepository> sessionProvider;
    /**
     * Field names echo the cart providers, but each holds the tracker type shown in its generic.
     */
    public final g.a.a<FirebaseTracker> cartProvider;
    public final g.a.a<AppsFlyerTracker> orderProvider;
    public final g.a.a<MixpanelTracker> profileProvider;
    public final g.a.a<FacebookTracker> settingsProvider;

    /**
     * Parameters are stored in the same order they arrive, which matches the constructor call in
     * get().
     */
    public AddressStateProvider(
        e.a<AddressPresenter> injector,
        g.a.a<AppRepository> sessionProvider,
        g.a.a<FirebaseTracker> cartProvider,
        g.a.a<AppsFlyerTracker> orderProvider,
        g.a.a<MixpanelTracker> profileProvider,
        g.a.a<FacebookTracker> settingsProvider
    ) {
        this.injector = injector;
        this.sessionProvider = sessionProvider;
        this.cartProvider = cartProvider;
        this.orderProvider = orderProvider;
        this.profileProvider = profileProvider;
        this.settingsProvider = settingsProvider;
    }

    @Override
    public AddressPresenter get() {
        // Builds a new presenter per call; the five arguments are positional and must follow
        // AddressPresenter's parameter order.
        AddressPresenter instance = new AddressPresenter(
            sessionProvider.get(),
            cartProvider.get(),
            orderProvider.get(),
            profileProvider.get(),
            settingsProvider.get()
        );
        // Injection happens after construction, so injected fields are unset inside the
        // constructor.
        injector.a(instance);
        return instance;
    }
}
