/*
 * Provider that constructs a ProductsPresenter from seven dependency providers and a members
 * injector. On every get call it reads one value from each provider, passes them to the
 * constructor, and then runs the members injector on the result before returning it. No instance
 * is kept, so each call yields a new presenter.
 */
package app.products.presenter;

import javax.inject.Provider;

import dagger.MembersInjector;
import app.client.core.storage.AppsFlyerTracker;
import app.client.core.storage.FacebookTracker;
import app.client.core.storage.FirebaseTracker;
import app.client.core.storage.MixpanelTracker;
import app.booking.AppRepository;
import app.booking.StringResources;
import ru.cynetro.foodle.data.remote.panel.PanelApiService;

public final class RestInfoFactory implements Provider<ProductsPresenter> {
  public final MembersInjector<ProductsPresenter> membersInjector;

  public final Provider<AppRepository> configProvider;

  public final Provider<PanelApiService> apiService;

  public final Provider<FirebaseTracker> dataProvider;

  public final Provider<AppsFlyerTracker> storageProvider;

  public final Provider<MixpanelTracker> prefsProvider;

  public final Provider<FacebookTracker> analyticsProvider;

  public final Provider<StringResources> userProvider;

  public RestInfoFactory(MembersInjector<ProductsPresenter> membersInjector,
      Provider<AppRepository> configProvider,
      Provider<PanelApiService> apiService,
      Provider<FirebaseTracker> dataProvider,
      Provider<AppsFlyerTracker> storageProvider,
      Provider<MixpanelTracker> prefsProvider,
      Provider<FacebookTracker> analyticsProvider,
      Provider<StringResources> userProvider) {
    this.membersInjector = membersInjector;
    this.configProvider = configProvider;
    this.apiService = apiService;
    this.dataProvider = dataProvider;
    this.storageProvider = storageProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
    this.userProvider = userProvider;
  }

  @Override
  public ProductsPresenter get() {
    // Argument order must match the constructor: config, apiService, then four tracker providers,
    // then userProvider last; the field names dataProvider, prefsProvider and analyticsProvider
    // actually yield tracker types, so rely on the declared types rather than the names when
    // reordering.
    ProductsPresenter presenter =
        new ProductsPresenter(
            configProvider.get(),
            apiService.get(),
            dataProvider.get(),
            storageProvider.get(),
            prefsProvider.get(),
            analyticsProvider.get(),
            userProvider.get());
    // Members are injected only after the constructor returns, so the constructor cannot use
    // fields filled here.
    membersInjector.injectMembers(presenter);
    return presenter;
  }
}
