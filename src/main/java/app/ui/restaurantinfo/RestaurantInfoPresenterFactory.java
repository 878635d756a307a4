/*
 * Dagger provider for RestaurantInfoPresenter. Each get call takes one value from each of seven
 * providers (the repository, the panel API service, four analytics trackers and string resources)
 * and passes them to the constructor. It then runs the members injector on the result. Field
 * injection follows construction, so injected fields are not set while the constructor runs.
 */
package app.ui.restaurantinfo;

import dagger.MembersInjector;
import javax.inject.Provider;

import app.client.core.storage.AppsFlyerTracker;
import app.client.core.storage.FacebookTracker;
import app.client.core.storage.FirebaseTracker;
import app.client.core.storage.MixpanelTracker;
import app.booking.AppRepository;
import app.booking.StringResources;
import ru.cynetro.foodle.data.remote.panel.PanelApiService;

public final class RestaurantInfoPresenterFactory implements Provider<RestaurantInfoPresenter> {
    public final MembersInjector<RestaurantInfoPresenter> presenterInjector;

    public final Provider<AppsFlyerTracker> appsFlyerTrackerProvider;

    public final Provider<FacebookTracker> facebookTrackerProvider;

    public final Provider<FirebaseTracker> firebaseTrackerProvider;

    public final Provider<MixpanelTracker> mixpanelTrackerProvider;

    public final Provider<AppRepository> repositoryProvider;

    public final Provider<StringResources> stringResourcesProvider;
    public final Provider<PanelApiService> panelApiProvider;

    /**
     * Keeps the injector and the seven providers unresolved; each provider is asked for a value
     * only inside get, once per call.
     */
    public RestaurantInfoPresenterFactory(MembersInjector<RestaurantInfoPresenter> presenterInjector, Provider<AppRepository> repository, Provider<PanelApiService> panelApi, Provider<FirebaseTracker> firebaseTracker, Provider<AppsFlyerTracker> appsFlyerTracker, Provider<MixpanelTracker> mixpanelTracker, Provider<FacebookTracker> facebookTracker, Provider<StringResources> stringResources) {
        this.presenterInjector = presenterInjector;
        this.repositoryProvider = repository;
        this.panelApiProvider = panelApi;
        this.firebaseTrackerProvider = firebaseTracker;
        this.appsFlyerTrackerProvider = appsFlyerTracker;
        this.mixpanelTrackerProvider = mixpanelTracker;
        this.facebookTrackerProvider = facebookTracker;
        this.stringResourcesProvider = stringResources;
    }

    @Override // javax.inject.Provider
    public RestaurantInfoPresenter get() {
        // Argument order follows the constructor: repository, panel API, Firebase, AppsFlyer,
        // Mixpanel, Facebook, string resources. This is not the field declaration order, and each
        // parameter type is distinct, so a mismatched order fails to compile.
        RestaurantInfoPresenter instance = new RestaurantInfoPresenter(this.repositoryProvider.get(), this.panelApiProvider.get(), this.firebaseTrackerProvider.get(), this.appsFlyerTrackerProvider.get(), this.mixpanelTrackerProvider.get(), this.facebookTrackerProvider.get(), this.stringResourcesProvider.get());
        // Runs on the fully constructed presenter before it is handed to the caller.
        this.presenterInjector.injectMembers(instance);
        return instance;
    }
}
