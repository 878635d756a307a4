/*
 * Creates a new MainPresenter on every get. It pulls the AppRepository and four analytics trackers
 * from their providers in constructor-argument order, then runs injector on the result before
 * returning it. No instance is cached between calls.
 */
package app.main.home;

import app.booking.AppRepository;
import app.client.core.storage.AppsFlyerTracker;
import app.client.core.storage.FacebookTracker;
import app.client.core.storage.FirebaseTracker;
import app.client.core.storage.MixpanelTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainInteractorFactory implements Provider<MainPresenter> {
  public final MembersInjector<MainPresenter> injector;

  public final Provider<AppRepository> dataManager;

  public final Provider<FirebaseTracker> firebase;

  public final Provider<AppsFlyerTracker> appsFlyer;

  public final Provider<MixpanelTracker> mixpanel;

  public final Provider<FacebookTracker> facebook;

  public MainInteractorFactory(
      MembersInjector<MainPresenter> injector,
      Provider<AppRepository> dataManager,
      Provider<FirebaseTracker> firebase,
      Provider<AppsFlyerTracker> appsFlyer,
      Provider<MixpanelTracker> mixpanel,
      Provider<FacebookTracker> facebook) {
    this.injector = injector;
    this.dataManager = dataManager;
    this.firebase = firebase;
    this.appsFlyer = appsFlyer;
    this.mixpanel = mixpanel;
    this.facebook = facebook;
  }

  @Override
  public MainPresenter get() {
    // Each provider's get runs once per call, left to right, before member injection. If any
    // provider throws, creation stops and injection is skipped.
    MainPresenter presenter =
        new MainPresenter(
            dataManager.get(), firebase.get(), appsFlyer.get(), mixpanel.get(), facebook.get());
    // Member injection runs on the fully constructed presenter, so injected fields are still unset
    // while its constructor runs.
    injector.injectMembers(presenter);
    return presenter;
  }
}
