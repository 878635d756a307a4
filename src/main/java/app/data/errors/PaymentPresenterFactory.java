/*
 * Dagger-style provider that builds a new ErrorReporter on each get call from the repository
 * supplied by dataProvider, then runs the members injector on it before returning it.
 */
package app.data.errors;

import javax.inject.Provider;

import dagger.MembersInjector;
import app.booking.AppRepository;

public final class PaymentPresenterFactory implements Provider<ErrorReporter> {
  public final MembersInjector<ErrorReporter> membersInjector;

  public final Provider<AppRepository> dataProvider;

  public PaymentPresenterFactory(MembersInjector<ErrorReporter> membersInjector,
      Provider<AppRepository> dataProvider) {
    this.membersInjector = membersInjector;
    this.dataProvider = dataProvider;
  }

  @Override
  public ErrorReporter get() {
    ErrorReporter presenter = new ErrorReporter(dataProvider.get());
    // Member injection runs after construction, so fields it sets are still unset inside the
    // constructor.
    membersInjector.injectMembers(presenter);
    return presenter;
  }
}
