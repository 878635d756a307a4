/*
 * Provider that builds a ProfileEditPresenter from eight dependency providers plus a members
 * injector. Each get call pulls one value from every provider, hands them to the constructor, then
 * lets the members injector fill the remaining fields before the presenter is returned. Nothing is
 * cached, so each call constructs a new presenter.
 */
package app.personaldata.di;

import javax.inject.Provider;

import dagger.MembersInjector;
import app.client.core.storage.AppsFlyerTracker;
import app.client.core.storage.FacebookTracker;
import app.client.core.storage.FirebaseTracker;
import app.client.core.storage.MixpanelTracker;
import app.booking.AppRepository;
import app.booking.StringResources;
import app.di.api.PaymentRepository;
import app.flow.prefs.SlotGenerator;

public final class PersonalDataPresenterFactory implements Provider<ProfileEditPresenter> {
  public final MembersInjector<ProfileEditPresenter> membersInjector;

  public final Provider<AppRepository> configProvider;

  public final Provider<StringResources> userProvider;

  public final Provider<PaymentRepository> apiClientProvider;

  public final Provider<SlotGenerator> repositoryProvider;

  public final Provider<AppsFlyerTracker> storageProvider;

  public final Provider<FirebaseTracker> prefsProvider;

  public final Provider<MixpanelTracker> analyticsProvider;

  public final Provider<FacebookTracker> resourcesProvider;

  public PersonalDataPresenterFactory(
      MembersInjector<ProfileEditPresenter> membersInjector,
      Provider<AppRepository> configProvider,
      Provider<StringResources> userProvider,
      Provider<PaymentRepository> apiClientProvider,
      Provider<SlotGenerator> repositoryProvider,
      Provider<AppsFlyerTracker> storageProvider,
      Provider<FirebaseTracker> prefsProvider,
      Provider<MixpanelTracker> analyticsProvider,
      Provider<FacebookTracker> resourcesProvider) {
    this.membersInjector = membersInjector;
    this.configProvider = configProvider;
    this.userProvider = userProvider;
    this.apiClientProvider = apiClientProvider;
    this.repositoryProvider = repositoryProvider;
    this.storageProvider = storageProvider;
    this.prefsProvider = prefsProvider;
    this.analyticsProvider = analyticsProvider;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public ProfileEditPresenter get() {
    // Arguments follow the constructor's parameter order; the field names do not describe the
    // types they yield, for example prefsProvider and analyticsProvider supply tracker objects and
    // repositoryProvider supplies a SlotGenerator, so match each position by its type when
    // editing.
    ProfileEditPresenter presenter =
        new ProfileEditPresenter(
            configProvider.get(),
            userProvider.get(),
            apiClientProvider.get(),
            repositoryProvider.get(),
            storageProvider.get(),
            prefsProvider.get(),
            analyticsProvider.get(),
            resourcesProvider.get());
    // Field injection happens only after construction, so members it sets are still unset while
    // the constructor runs; the presenter is returned only once both steps are done.
    membersInjector.injectMembers(presenter);
    return presenter;
  }
}
