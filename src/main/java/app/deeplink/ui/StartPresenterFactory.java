/*
 * Builds a new PanelPresenter on each get call. Seven values, an AppRepository, the
 * PanelApiService and five tracker objects, are drawn from their providers at that moment and
 * passed to the constructor, after which the stored MembersInjector fills any remaining members
 * and the presenter is returned.
 */
package app.deeplink.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.client.core.storage.AppsFlyerTracker;
import app.client.core.storage.FacebookTracker;
import app.client.core.storage.FirebaseTracker;
import app.client.core.storage.MixpanelTracker;
import app.client.core.storage.YandexMetricaTracker;
import app.booking.AppRepository;
import ru.cynetro.foodle.data.remote.panel.PanelApiService;

public final class StartPresenterFactory implements Provider<PanelPresenter> {
    public final Provider<PanelApiService> apiServiceProvider;
    public final Provider<AppsFlyerTracker> appsFlyerProvider;
    public final Provider<FacebookTracker> facebookProvider;
    public final Provider<FirebaseTracker> firebaseProvider;
    public final MembersInjector<PanelPresenter> presenterInjector;
    public final Provider<MixpanelTracker> mixpanelProvider;
    public final Provider<AppRepository> repositoryProvider;
    public final Provider<YandexMetricaTracker> yandexMetricaProvider;

    /**
     * Parameters arrive in a different order from the field declarations; only the constructor
     * call in get fixes the mapping to presenter arguments.
     */
    public StartPresenterFactory(MembersInjector<PanelPresenter> presenterInjector, Provider<AppRepository> repositoryProvider, Provider<PanelApiService> apiServiceProvider, Provider<FirebaseTracker> firebaseProvider, Provider<AppsFlyerTracker> appsFlyerProvider, Provider<MixpanelTracker> mixpanelProvider, Provider<FacebookTracker> facebookProvider, Provider<YandexMetricaTracker> yandexMetricaProvider) {
        this.presenterInjector = presenterInjector;
        this.repositoryProvider = repositoryProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.firebaseProvider = firebaseProvider;
        this.appsFlyerProvider = appsFlyerProvider;
        this.mixpanelProvider = mixpanelProvider;
        this.facebookProvider = facebookProvider;
        this.yandexMetricaProvider = yandexMetricaProvider;
    }

    @Override // javax.inject.Provider
    public PanelPresenter get() {
        MembersInjector<PanelPresenter> membersInjector = this.presenterInjector;
        // Each get call asks every provider again, in this order: repository, API service, then
        // the FirebaseTracker, AppsFlyerTracker, MixpanelTracker, FacebookTracker and
        // YandexMetricaTracker providers.
        PanelPresenter panelPresenter = new PanelPresenter(this.repositoryProvider.get(), this.apiServiceProvider.get(), this.firebaseProvider.get(), this.appsFlyerProvider.get(), this.mixpanelProvider.get(), this.facebookProvider.get(), this.yandexMetricaProvider.get());
        // Runs after construction, so injected members are unset while the PanelPresenter
        // constructor executes.
        membersInjector.injectMembers(panelPresenter);
        return panelPresenter;
    }
}
