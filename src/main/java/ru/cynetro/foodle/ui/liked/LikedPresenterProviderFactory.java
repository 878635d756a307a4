/*
 * Supplies a new CartPresenter on every get, assembled from nine providers: the AppRepository,
 * StringResources, PaymentRepository, SlotGenerator and five analytics trackers. Each provider's
 * get is called once per get, in constructor-argument order. Then injector performs member
 * injection on the finished presenter. No instance is cached, so two get calls yield two separate
 * presenters.
 */
package ru.cynetro.foodle.ui.liked;

import app.di.api.PaymentRepository;
import app.booking.AppRepository;
import app.booking.StringResources;
import app.flow.prefs.SlotGenerator;
import app.client.core.storage.AppsFlyerTracker;
import app.client.core.storage.FacebookTracker;
import app.client.core.storage.FirebaseTracker;
import app.client.core.storage.MixpanelTracker;
import app.client.core.storage.YandexMetricaTracker;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LikedPresenterProviderFactory implements Provider<CartPresenter> {
  /**
   * Applied to each new presenter after construction to fill its injectable members.
   */
  public final MembersInjector<CartPresenter> injector;

  public final Provider<AppRepository> dataManager;

  public final Provider<StringResources> resourceManager;

  public final Provider<PaymentRepository> paymentRepository;

  public final Provider<SlotGenerator> slotGenerator;

  public final Provider<AppsFlyerTracker> appsFlyer;

  public final Provider<FirebaseTracker> firebase;

  public final Provider<MixpanelTracker> mixpanel;

  public final Provider<FacebookTracker> facebook;

  public final Provider<YandexMetricaTracker> yandexMetrica;

  public LikedPresenterProviderFactory(
      MembersInjector<CartPresenter> injector,
      Provider<AppRepository> dataManager,
      Provider<StringResources> resourceManager,
      Provider<PaymentRepository> paymentRepository,
      Provider<SlotGenerator> slotGenerator,
      Provider<AppsFlyerTracker> appsFlyer,
      Provider<FirebaseTracker> firebase,
      Provider<MixpanelTracker> mixpanel,
      Provider<FacebookTracker> facebook,
      Provider<YandexMetricaTracker> yandexMetrica) {
    this.injector = injector;
    this.dataManager = dataManager;
    this.resourceManager = resourceManager;
    this.paymentRepository = paymentRepository;
    this.slotGenerator = slotGenerator;
    this.appsFlyer = appsFlyer;
    this.firebase = firebase;
    this.mixpanel = mixpanel;
    this.facebook = facebook;
    this.yandexMetrica = yandexMetrica;
  }

  @Override
  public CartPresenter get() {
    // Here appsFlyer precedes firebase, unlike in the login and main factories. Follow this call's
    // order, not theirs, when adding or moving parameters.
    CartPresenter presenter =
        new CartPresenter(
            dataManager.get(),
            resourceManager.get(),
            paymentRepository.get(),
            slotGenerator.get(),
            appsFlyer.get(),
            firebase.get(),
            mixpanel.get(),
            facebook.get(),
            yandexMetrica.get());
    // Injection runs only after construction succeeds. If any provider throws, no presenter is
    // built or injected.
    injector.injectMembers(presenter);
    return presenter;
  }
}
