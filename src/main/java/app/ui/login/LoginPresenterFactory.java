/*
 * Builds a new LoginPresenter on each get from seven providers: the AppRepository, the
 * StringResources and five analytics trackers. Each provider's get runs once, in
 * constructor-argument order. Then injector performs member injection on the finished presenter,
 * which is returned to the caller. Nothing is cached, so every get yields a separate presenter.
 */
package app.ui.login;

import app.booking.AppRepository;
import app.booking.StringResources;
import app.client.core.storage.AppsFlyerTracker;
import app.client.core.storage.FacebookTracker;
import app.client.core.storage.FirebaseTracker;
import app.client.core.storage.MixpanelTracker;
import app.client.core.storage.YandexMetricaTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginPresenterFactory implements Provider<LoginPresenter> {
  /**
   * Applied to each newly built presenter after its constructor returns, never before.
   */
  public final MembersInjector<LoginPresenter> injector;

  public final Provider<AppRepository> dataManager;

  public final Provider<StringResources> resourceManager;

  public final Provider<FirebaseTracker> firebase;

  public final Provider<AppsFlyerTracker> appsFlyer;

  public final Provider<MixpanelTracker> mixpanel;

  public final Provider<FacebookTracker> facebook;

  public final Provider<YandexMetricaTracker> yandexMetrica;

  public LoginPresenterFactory(
      MembersInjector<LoginPresenter> injector,
      Provider<AppRepository> dataManager,
      Provider<StringResources> resourceManager,
      Provider<FirebaseTracker> firebase,
      Provider<AppsFlyerTracker> appsFlyer,
      Provider<MixpanelTracker> mixpanel,
      Provider<FacebookTracker> facebook,
      Provider<YandexMetricaTracker> yandexMetrica) {
    this.injector = injector;
    this.dataManager = dataManager;
    this.resourceManager = resourceManager;
    this.firebase = firebase;
    this.appsFlyer = appsFlyer;
    this.mixpanel = mixpanel;
    this.facebook = facebook;
    this.yandexMetrica = yandexMetrica;
  }

  @Override
  public LoginPresenter get() {
    // If any provider throws, no presenter is created and injection never runs.
    LoginPresenter presenter =
        new LoginPresenter(
            dataManager.get(),
            resourceManager.get(),
            firebase.get(),
            appsFlyer.get(),
            mixpanel.get(),
            facebook.get(),
            yandexMetrica.get());
    // Injection happens only after construction, so injected members are unset while the
    // constructor runs.
    injector.injectMembers(presenter);
    return presenter;
  }
}
