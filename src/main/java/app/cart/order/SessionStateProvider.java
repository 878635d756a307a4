/*
 * Builds a CartPresenter2 on each get call from a repository provider and a tracker provider, then
 * applies the members injector to the new instance. Nothing is cached, so each call returns a
 * fresh presenter.
 */
package app.cart.order;

import app.client.core.storage.AppsFlyerTracker;
import app.booking.AppRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

/** Provides {@link CartPresenter2} with its members injected. */
public final class SessionStateProvider implements Provider<CartPresenter2> {

    public final MembersInjector<CartPresenter2> injector;
    public final Provider<AppRepository> sessionProvider;
    public final Provider<AppsFlyerTracker> tokenProvider;

    public SessionStateProvider(
        MembersInjector<CartPresenter2> injector,
        Provider<AppRepository> sessionProvider,
        Provider<AppsFlyerTracker> tokenProvider
    ) {
        this.injector = injector;
        this.sessionProvider = sessionProvider;
        this.tokenProvider = tokenProvider;
    }

    @Override
    public CartPresenter2 get() {
        CartPresenter2 instance = new CartPresenter2(
            sessionProvider.get(),
            tokenProvider.get()
        );
        // Field injection happens only after construction, so the constructor cannot rely on
        // injected fields.
        injector.injectMembers(instance);
        return instance;
    }
}
