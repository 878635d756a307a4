package app.cart.order;

import app.client.core.storage.AppsFlyerTracker;
import app.booking.AppRepository;

/** Provides {@link CartPresenter2} with its members injected. */
public final class SessionStateProvider implements g.a.a<CartPresenter2> {

    /**
     * Sets the members of CartPresenter2 after it has been built.
     */
    public final e.a<CartPresenter2> injector;
    public final g.a.a<AppRepository> sessionProvider;
    public final g.a.a<AppsFlyerTracker> tokenProvider;

    public SessionStateProvider(
        e.a<CartPresenter2> injector,
        g.a.a<AppRepository> sessionProvider,
        g.a.a<AppsFlyerTracker> tokenProvider
    ) {
        this.injector = injector;
        this.sessionProvider = sessionProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public CartPresenter2 get() {
        // Builds a new presenter on every call from the session and AppsFlyer tracker providers,
        // in constructor order.
        CartPresenter2 instance = new CartPresenter2(
            sessionProvider.get(),
            tokenProvider.get()
        );
        // Injection runs after construction, so the constructor cannot rely on injected members.
        injector.a(instance);
        return instance;
    }
}
