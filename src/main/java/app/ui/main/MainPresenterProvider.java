/*
 * Dagger provider that creates a new MainPresenter on every get. It passes the repository, string
 * resources, AppsFlyer tracker and payment repository, in that order, to the constructor. It then
 * runs the members injector so field dependencies are filled before the presenter is returned.
 */
package app.ui.main;

import app.client.core.storage.AppsFlyerTracker;
import app.di.api.PaymentRepository;
import app.booking.AppRepository;
import app.booking.StringResources;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainPresenterProvider implements Provider {
  public final MembersInjector<MainPresenter> presenterInjector;

  public final Provider<AppRepository> repositoryProvider;

  /**
   * Supplies the StringResources passed second to the presenter.
   */
  public final Provider<StringResources> sessionProvider;

  /**
   * Supplies the AppsFlyerTracker passed third.
   */
  public final Provider<AppsFlyerTracker> cacheProvider;

  /**
   * Supplies the PaymentRepository passed last.
   */
  public final Provider<PaymentRepository> apiClientProvider;

  public MainPresenterProvider(MembersInjector<MainPresenter> presenterInjector,
      Provider<AppRepository> repositoryProvider, Provider<StringResources> sessionProvider,
      Provider<AppsFlyerTracker> cacheProvider, Provider<PaymentRepository> apiClientProvider) {
    this.presenterInjector = presenterInjector;
    this.repositoryProvider = repositoryProvider;
    this.sessionProvider = sessionProvider;
    this.cacheProvider = cacheProvider;
    this.apiClientProvider = apiClientProvider;
  }

  @Override
  public Object get() {
    MainPresenter presenter = new MainPresenter(repositoryProvider.get(), sessionProvider.get(), cacheProvider.get(), apiClientProvider.get());
    // Runs only after construction, so injected fields are unset inside MainPresenter's
    // constructor.
    presenterInjector.injectMembers(presenter);
    return presenter;
  }
}
