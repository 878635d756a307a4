/*
 * Dagger members injector for AppFirebaseMessagingService. It sets two fields: dataManager from
 * repositoryProvider and panelService from panelApiServiceProvider. Each injectMembers call asks
 * both providers again, so what the service receives depends on their scoping.
 */
package app.di.messaging;

import java.util.Objects;

import app.booking.AppRepository;
import dagger.MembersInjector;
import javax.inject.Provider;
import ru.cynetro.foodle.data.remote.panel.PanelApiService;
import ru.cynetro.foodle.messaging.AppFirebaseMessagingService;

public final class AppFirebaseMessagingServiceInjector implements MembersInjector {
  public final Provider<AppRepository> repositoryProvider;

  public final Provider<PanelApiService> panelApiServiceProvider;

  public AppFirebaseMessagingServiceInjector(Provider<AppRepository> repositoryProvider,
      Provider<PanelApiService> panelApiServiceProvider) {
    this.repositoryProvider = repositoryProvider;
    this.panelApiServiceProvider = panelApiServiceProvider;
  }

  @Override
  public void injectMembers(Object value) {
    AppFirebaseMessagingService instance = (AppFirebaseMessagingService) value;
    // Casting null succeeds, so this is the check that rejects a null service before any field is
    // written.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    // Fields are set in order; if repositoryProvider.get throws, panelService is left unset.
    instance.dataManager = repositoryProvider.get();
    instance.panelService = panelApiServiceProvider.get();
  }
}
