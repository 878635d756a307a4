/*
 * Dagger members injector that sets the dataManager field of an HttpUnauthorizedJobIntentService
 * from an AppRepository provider.
 */
package app.sync.booking.interceptor;

import java.util.Objects;

import app.booking.AppRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cynetro.foodle.background.interceptor.HttpUnauthorizedJobIntentService;

public final class UnauthorizedServiceMembersInjector implements MembersInjector {
  public final Provider<AppRepository> provider;

  public UnauthorizedServiceMembersInjector(Provider<AppRepository> provider) {
    this.provider = provider;
  }

  @Override
  public void injectMembers(Object instance) {
    // Casting null succeeds, so the next line is where a null instance fails, with a
    // NullPointerException carrying the message.
    HttpUnauthorizedJobIntentService service = (HttpUnauthorizedJobIntentService) instance;
    Objects.requireNonNull(service, "Cannot inject members into a null reference");
    // provider.get is called once per injection; whether the repository is shared depends on that
    // provider.
    service.dataManager = provider.get();
  }
}
