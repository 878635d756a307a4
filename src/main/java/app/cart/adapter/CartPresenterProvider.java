/*
 * Dagger provider that builds a new CartPresenter on every get call. It pulls one instance from
 * each of seven providers in constructor order, passes them to the CartPresenter constructor, and
 * then runs the members injector on the result. The returned presenter therefore has both its
 * constructor and its injected field dependencies set. Whether those dependencies are shared
 * between presenters depends on the providers passed in.
 */
package app.cart.adapter;

import app.client.core.storage.AppsFlyerTracker;
import app.client.core.storage.FacebookTracker;
import app.client.core.storage.FirebaseTracker;
import app.client.core.storage.MixpanelTracker;
import app.client.core.storage.YandexMetricaTracker;
import app.booking.AppRepository;
import dagger.MembersInjector;
import javax.inject.Provider;
import ru.cynetro.foodle.data.remote.panel.PanelApiService;

public final class CartPresenterProvider implements Provider {
  /**
   * Fills the presenter's injectable fields after construction.
   */
  public final MembersInjector<CartPresenter> injector;

  public final Provider<AppRepository> repositoryProvider;

  public final Provider<PanelApiService> panelApiServiceProvider;

  /**
   * Supplies the FirebaseTracker passed as the presenter's third constructor argument.
   */
  public final Provider<FirebaseTracker> dataSourceProvider;

  /**
   * Supplies the AppsFlyerTracker passed fourth.
   */
  public final Provider<AppsFlyerTracker> cartStoreProvider;

  /**
   * Supplies the MixpanelTracker passed fifth.
   */
  public final Provider<MixpanelTracker> orderProvider;

  /**
   * Supplies the FacebookTracker passed sixth.
   */
  public final Provider<FacebookTracker> priceProvider;

  /**
   * Supplies the YandexMetricaTracker passed last.
   */
  public final Provider<YandexMetricaTracker> couponProvider;

  public CartPresenterProvider(MembersInjector<CartPresenter> injector,
      Provider<AppRepository> repositoryProvider,
      Provider<PanelApiService> panelApiServiceProvider,
      Provider<FirebaseTracker> dataSourceProvider, Provider<AppsFlyerTracker> cartStoreProvider,
      Provider<MixpanelTracker> orderProvider, Provider<FacebookTracker> priceProvider,
      Provider<YandexMetricaTracker> couponProvider) {
    this.injector = injector;
    this.repositoryProvider = repositoryProvider;
    this.panelApiServiceProvider = panelApiServiceProvider;
    this.dataSourceProvider = dataSourceProvider;
    this.cartStoreProvider = cartStoreProvider;
    this.orderProvider = orderProvider;
    this.priceProvider = priceProvider;
    this.couponProvider = couponProvider;
  }

  @Override
  public Object get() {
    // Java evaluates arguments left to right, so the providers are called in this order; if one
    // throws, the later ones are not called.
    CartPresenter presenter = new CartPresenter(repositoryProvider.get(), panelApiServiceProvider.get(), dataSourceProvider.get(), cartStoreProvider.get(), orderProvider.get(), priceProvider.get(), couponProvider.get());
    // Injection runs after the constructor returns, so injected fields are not yet set while
    // CartPresenter's constructor runs.
    injector.injectMembers(presenter);
    return presenter;
  }
}
