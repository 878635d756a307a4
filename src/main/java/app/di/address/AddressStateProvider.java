/*
 * Builds an AddressPresenter on each get call: one value is taken from each of five dependency
 * providers and passed to the presenter's constructor in that order. The members injector then
 * fills the remaining injected fields. Nothing is cached, so each call yields a new presenter.
 */
package app.di.address;

import javax.inject.Provider;

import dagger.MembersInjector;

import app.client.core.storage.AppsFlyerTracker;
import app.client.core.storage.FacebookTracker;
import app.client.core.storage.FirebaseTracker;
import app.client.core.storage.MixpanelTracker;
import app.booking.AppRepository;

/** Provides {@link AddressPresenter} with its members injected. */
public final class AddressStateProvider implements Provider<AddressPresenter> {

    /**
     * Applied to each new presenter after construction, since it needs the built instance to set
     * fields.
     */
    public final MembersInjector<AddressPresenter> injector;
    public final Provider<AppRepository> sessionProvider;
    public final Provider<FirebaseTracker> cartProvider;
    public final Provider<AppsFlyerTracker> orderProvider;
    public final Provider<MixpanelTracker> profileProvider;
    public final Provider<FacebookTracker> settingsProvider;

    public AddressStateProvider(
        MembersInjector<AddressPresenter> injector,
        Provider<AppRepository> sessionProvider,
        Provider<FirebaseTracker> cartProvider,
        Provider<AppsFlyerTracker> orderProvider,
        Provider<MixpanelTracker> profileProvider,
        Provider<FacebookTracker> settingsProvider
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
        // Each provider is queried once per call; any sharing of those values is decided by the
        // providers themselves.
        AddressPresenter instance = new AddressPresenter(
            sessionProvider.get(),
            cartProvider.get(),
            orderProvider.get(),
            profileProvider.get(),
            settingsProvider.get()
        );
        // Runs after construction, so injected fields are unset while the constructor executes.
        injector.injectMembers(instance);
        return instance;
    }
}
