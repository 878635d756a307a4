/*
 * Provider that assembles a DialogPresenter from five dependency providers and a members injector.
 * Each get call asks every provider for a value once, passes the results to the constructor in the
 * order config, user, data, apiClient, storage, then applies the members injector to the new
 * object before returning it. Nothing is cached here, so every call constructs a new presenter and
 * calls each provider's get again.
 */
package app.dialog.di;

import javax.inject.Provider;

import dagger.MembersInjector;
import app.client.core.storage.AppsFlyerTracker;
import app.booking.AppRepository;
import app.booking.StringResources;
import app.di.api.PaymentRepository;
import app.dialog.ResourceHolder;

public final class DialogFragmentFactory implements Provider<DialogPresenter> {
  public final MembersInjector<DialogPresenter> membersInjector;

  public final Provider<AppRepository> configProvider;

  public final Provider<StringResources> userProvider;

  public final Provider<ResourceHolder> dataProvider;

  public final Provider<PaymentRepository> apiClientProvider;

  public final Provider<AppsFlyerTracker> storageProvider;

  public DialogFragmentFactory(
      MembersInjector<DialogPresenter> membersInjector,
      Provider<AppRepository> configProvider,
      Provider<StringResources> userProvider,
      Provider<ResourceHolder> dataProvider,
      Provider<PaymentRepository> apiClientProvider,
      Provider<AppsFlyerTracker> storageProvider) {
    this.membersInjector = membersInjector;
    this.configProvider = configProvider;
    this.userProvider = userProvider;
    this.dataProvider = dataProvider;
    this.apiClientProvider = apiClientProvider;
    this.storageProvider = storageProvider;
  }

  @Override
  public DialogPresenter get() {
    DialogPresenter presenter =
        new DialogPresenter(
            configProvider.get(),
            userProvider.get(),
            dataProvider.get(),
            apiClientProvider.get(),
            storageProvider.get());
    // Runs after the constructor, so members filled in here are not yet set while the constructor
    // executes.
    membersInjector.injectMembers(presenter);
    return presenter;
  }
}
