/*
 * Builds a new LikedProductsPresenter on each get call. The constructor receives eight values, an
 * AppRepository, the PanelApiService, StringResources and five tracker objects, each drawn from
 * its own provider at that moment; the stored MembersInjector then fills any remaining members
 * before the presenter is returned. Go by each field's declared Provider type rather than its name
 * when tracing which value reaches which constructor slot.
 */
package app.cart.ui;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.client.core.storage.AppsFlyerTracker;
import app.client.core.storage.FacebookTracker;
import app.client.core.storage.FirebaseTracker;
import app.client.core.storage.MixpanelTracker;
import app.client.core.storage.YandexMetricaTracker;
import app.booking.AppRepository;
import app.booking.StringResources;
import ru.cynetro.foodle.data.remote.panel.PanelApiService;

public final class SearchContentPresenterFactory implements Provider<LikedProductsPresenter> {
    public final MembersInjector<LikedProductsPresenter> activityInjector;
    public final Provider<PanelApiService> apiServiceProvider;
    public final Provider<AppsFlyerTracker> panelCacheProvider;
    public final Provider<StringResources> configProvider;
    public final Provider<YandexMetricaTracker> panelNavigatorProvider;
    public final Provider<MixpanelTracker> panelMapperProvider;
    public final Provider<AppRepository> preferencesProvider;
    public final Provider<FirebaseTracker> panelRepositoryProvider;
    public final Provider<FacebookTracker> panelSyncerProvider;

    /**
     * Parameter order here differs from both the field order and the presenter's argument order;
     * only get decides which provider fills which presenter argument.
     */
    public SearchContentPresenterFactory(MembersInjector<LikedProductsPresenter> activityInjector, Provider<AppRepository> preferencesProvider, Provider<PanelApiService> apiServiceProvider, Provider<StringResources> configProvider, Provider<FirebaseTracker> panelRepositoryProvider, Provider<AppsFlyerTracker> panelCacheProvider, Provider<MixpanelTracker> panelMapperProvider, Provider<FacebookTracker> panelSyncerProvider, Provider<YandexMetricaTracker> panelNavigatorProvider) {
        this.activityInjector = activityInjector;
        this.preferencesProvider = preferencesProvider;
        this.apiServiceProvider = apiServiceProvider;
        this.configProvider = configProvider;
        this.panelRepositoryProvider = panelRepositoryProvider;
        this.panelCacheProvider = panelCacheProvider;
        this.panelMapperProvider = panelMapperProvider;
        this.panelSyncerProvider = panelSyncerProvider;
        this.panelNavigatorProvider = panelNavigatorProvider;
    }

    @Override // javax.inject.Provider
    public LikedProductsPresenter get() {
        MembersInjector<LikedProductsPresenter> membersInjector = this.activityInjector;
        // Argument order maps providers to presenter parameters: preferencesProvider,
        // apiServiceProvider, configProvider, then the trackers from panelRepositoryProvider,
        // panelCacheProvider, panelMapperProvider, panelSyncerProvider and panelNavigatorProvider,
        // in that order. Reordering these breaks the build only where adjacent types differ.
        LikedProductsPresenter likedProductsPresenter = new LikedProductsPresenter(this.preferencesProvider.get(), this.apiServiceProvider.get(), this.configProvider.get(), this.panelRepositoryProvider.get(), this.panelCacheProvider.get(), this.panelMapperProvider.get(), this.panelSyncerProvider.get(), this.panelNavigatorProvider.get());
        // Injection runs after construction, so anything the injector sets is not yet available
        // inside the presenter's constructor.
        membersInjector.injectMembers(likedProductsPresenter);
        return likedProductsPresenter;
    }
}
