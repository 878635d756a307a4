/*
 * Dagger provider for SearchPresenter. Each get call draws one value from each of six providers
 * (the repository, the panel API service and four analytics trackers) and passes them to the
 * constructor. It then runs the members injector on the new presenter. Construction comes first
 * and field injection second, so fields injected this way are not yet set while the constructor
 * runs.
 */
package app.search.handlers;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.client.core.storage.AppsFlyerTracker;
import app.client.core.storage.FacebookTracker;
import app.client.core.storage.FirebaseTracker;
import app.client.core.storage.MixpanelTracker;
import app.booking.AppRepository;
import ru.cynetro.foodle.data.remote.panel.PanelApiService;

public final class SearchPresenterFactory implements Provider<SearchPresenter> {
    public final MembersInjector<SearchPresenter> presenterInjector;

    public final Provider<AppRepository> repositoryProvider;
    public final Provider<PanelApiService> panelApiProvider;

    public final Provider<FirebaseTracker> firebaseTrackerProvider;

    public final Provider<AppsFlyerTracker> appsFlyerTrackerProvider;

    public final Provider<MixpanelTracker> mixpanelTrackerProvider;

    public final Provider<FacebookTracker> facebookTrackerProvider;

    /**
     * Stores the injector and the six providers without calling any of them; nothing is resolved
     * until get.
     */
    public SearchPresenterFactory(MembersInjector<SearchPresenter> presenterInjector, Provider<AppRepository> repository, Provider<PanelApiService> panelApi, Provider<FirebaseTracker> firebaseTracker, Provider<AppsFlyerTracker> appsFlyerTracker, Provider<MixpanelTracker> mixpanelTracker, Provider<FacebookTracker> facebookTracker) {
        this.presenterInjector = presenterInjector;
        this.repositoryProvider = repository;
        this.panelApiProvider = panelApi;
        this.firebaseTrackerProvider = firebaseTracker;
        this.appsFlyerTrackerProvider = appsFlyerTracker;
        this.mixpanelTrackerProvider = mixpanelTracker;
        this.facebookTrackerProvider = facebookTracker;
    }

    @Override // javax.inject.Provider
    public SearchPresenter get() {
        // Argument order must match SearchPresenter's constructor: repository, panel API,
        // Firebase, AppsFlyer, Mixpanel, Facebook. The six parameters have distinct types, so
        // swapping two of them fails to compile.
        SearchPresenter instance = new SearchPresenter(this.repositoryProvider.get(), this.panelApiProvider.get(), this.firebaseTrackerProvider.get(), this.appsFlyerTrackerProvider.get(), this.mixpanelTrackerProvider.get(), this.facebookTrackerProvider.get());
        // Runs on the finished object, so its injected members are set before the caller receives
        // it.
        this.presenterInjector.injectMembers(instance);
        return instance;
    }
}
