/*
 * Provider that builds a RestInfoViewModel from the config and string-resource providers on each
 * get call, then applies the members injector before returning it; no instance is cached between
 * calls.
 */
package app.qr.di;

import javax.inject.Provider;

import dagger.MembersInjector;
import app.booking.AppRepository;
import app.booking.StringResources;

public final class QrScannerPresenterFactory implements Provider<RestInfoViewModel> {
  public final MembersInjector<RestInfoViewModel> membersInjector;

  public final Provider<AppRepository> configProvider;

  public final Provider<StringResources> userProvider;

  public QrScannerPresenterFactory(MembersInjector<RestInfoViewModel> membersInjector,
      Provider<AppRepository> configProvider, Provider<StringResources> userProvider) {
    this.membersInjector = membersInjector;
    this.configProvider = configProvider;
    this.userProvider = userProvider;
  }

  @Override
  public RestInfoViewModel get() {
    RestInfoViewModel presenter =
        new RestInfoViewModel(
            configProvider.get(),
            userProvider.get());
    // Injection follows construction, so members it sets are unavailable inside the constructor.
    membersInjector.injectMembers(presenter);
    return presenter;
  }
}
