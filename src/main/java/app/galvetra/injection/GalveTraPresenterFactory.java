/*
 * Assembles a GalveTraPresenter in two steps: first constructor injection from eight providers (a
 * repository, string resources, a payment repository, a slot generator and four trackers), then
 * members injection through the stored MembersInjector. Every get() call builds a new presenter
 * and calls get() on every provider again, so whether dependencies are shared depends on those
 * providers. All fields are final and set once by the constructor.
 */
package app.galvetra.injection;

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

// Creates a GalveTraPresenter from its dependencies and injects its members.
public final class GalveTraPresenterFactory implements Provider {
    public final MembersInjector<GalveTraPresenter> membersInjector;

    /**
     * The type parameter, not the field name, tells what each provider supplies; the field names
     * here do not describe the types.
     */
    public final Provider<AppRepository> sessionStoreProvider;
    public final Provider<StringResources> userStoreProvider;
    public final Provider<PaymentRepository> apiServiceProvider;
    public final Provider<SlotGenerator> resourceProvider;
    public final Provider<AppsFlyerTracker> navigatorProvider;
    public final Provider<FirebaseTracker> analyticsProvider;
    public final Provider<MixpanelTracker> routerProvider;
    public final Provider<FacebookTracker> loggerProvider;

    /**
     * The argument order must match the order of the GalveTraPresenter constructor parameters.
     * All eight are passed by position, so swapping two providers of the same type would not fail
     * to compile.
     */
    public GalveTraPresenterFactory(MembersInjector<GalveTraPresenter> membersInjector
            , Provider<AppRepository> provider,
                                        Provider<StringResources> provider2,
                                        Provider<PaymentRepository> provider3,
                                        Provider<SlotGenerator> provider4,
                                        Provider<AppsFlyerTracker> provider5,
                                        Provider<FirebaseTracker> provider6,
                                        Provider<MixpanelTracker> provider7,
                                        Provider<FacebookTracker> provider8) {
        this.membersInjector = membersInjector;
        this.sessionStoreProvider = provider;
        this.userStoreProvider = provider2;
        this.apiServiceProvider = provider3;
        this.resourceProvider = provider4;
        this.navigatorProvider = provider5;
        this.analyticsProvider = provider6;
        this.routerProvider = provider7;
        this.loggerProvider = provider8;
    }

    @Override
    public Object get() {
        MembersInjector<GalveTraPresenter> membersInjector = this.membersInjector;
        // Java evaluates these arguments left to right, so the providers are queried in
        // declaration order; if one throws, later providers are not called and no presenter is
        // built.
        GalveTraPresenter galveTraPresenter = new GalveTraPresenter(this.sessionStoreProvider.get(),
                this.userStoreProvider.get(),
                this.apiServiceProvider.get(),
                this.resourceProvider.get(),
                this.navigatorProvider.get(),
                this.analyticsProvider.get(),
                this.routerProvider.get(),
                this.loggerProvider.get());
        // Members injection runs only after the constructor returns, so fields it sets are still
        // null while the constructor runs.
        membersInjector.injectMembers(galveTraPresenter);
        return galveTraPresenter;
    }
}
