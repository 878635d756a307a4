/*
 * Builds a new RestaurantsPresenter on each get call. Seven values, an AppRepository, the
 * PanelApiService, StringResources and four tracker objects, are drawn from their providers at
 * that moment and passed to the constructor; the stored MembersInjector then fills any remaining
 * members before the presenter is returned.
 */
package app.di.waiter;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.client.core.storage.AppsFlyerTracker;
import app.client.core.storage.FacebookTracker;
import app.client.core.storage.FirebaseTracker;
import app.client.core.storage.MixpanelTracker;
import app.booking.AppRepository;
import app.booking.StringResources;
import ru.cynetro.foodle.data.remote.panel.PanelApiService;

public final class WaiterPresenterFactory implements Provider<RestaurantsPresenter> {
    public final Provider<PanelApiService> apiServiceProvider;
    public final Provider<AppsFlyerTracker> appsFlyerProvider;
    public final Provider<FacebookTracker> facebookProvider;
    public final Provider<FirebaseTracker> firebaseProvider;
    public final MembersInjector<RestaurantsPresenter> presenterInjector;
    public final Provider<MixpanelTracker> mixpanelProvider;
    public final Provider<AppRepository> repositoryProvider;
    public final Provider<StringResources> resourcesProvider;

    /**
     * Parameter order differs from field declaration order; only the constructor call in get
     * decides which provider fills which presenter argument.
     */
    public WaiterPresenterFactory(MembersInjector<RestaurantsPresenter> presenterInjector, Provider<AppRepository> repositoryProvider, Provider<PanelApiService> apiServiceProvider, Provider<StringResources> resourcesProvider, Provider<FirebaseTracker> firebaseProvider, Provider<AppsFlyerTracker> appsFlyerProvider, Provider<MixpanelTracker> mixpanelProvider, Provider<FacebookTracker> facebookProvider) {
        this.presenterInjector = presenterInjector;
        this.repositoryProvider = repositoryProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.resourcesProvider = resourcesProvider;
        this.firebaseProvider = firebaseProvider;
        this.appsFlyerProvider = appsFlyerProvider;
        this.mixpanelProvider = mixpanelProvider;
        this.facebookProvider = facebookProvider;
    }

    @Override // javax.inject.Provider
    public RestaurantsPresenter get() {
        MembersInjector<RestaurantsPresenter> membersInjector = this.presenterInjector;
        // Provider order here is repository, API service, string resources, then the
        // FirebaseTracker, AppsFlyerTracker, MixpanelTracker and FacebookTracker providers,
        // matching the RestaurantsPresenter constructor.
        RestaurantsPresenter restaurantsPresenter = new RestaurantsPresenter(this.repositoryProvider.get(), this.apiServiceProvider.get(), this.resourcesProvider.get(), this.firebaseProvider.get(), this.appsFlyerProvider.get(), this.mixpanelProvider.get(), this.facebookProvider.get());
        // Runs after construction, so members it sets are unset while the RestaurantsPresenter
        // constructor runs.
        membersInjector.injectMembers(restaurantsPresenter);
        return restaurantsPresenter;
    }
}
