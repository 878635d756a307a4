/*
 * Produces a new IntroGinzaPresenter on every get. It is built from the AppRepository that
 * contextProvider supplies, then passed to injector for member injection before being returned.
 */
package app.ui.introginza;

import app.booking.AppRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class IntroGinzaInteractorFactory implements Provider<IntroGinzaPresenter> {
  public final MembersInjector<IntroGinzaPresenter> injector;

  public final Provider<AppRepository> contextProvider;

  public IntroGinzaInteractorFactory(
      MembersInjector<IntroGinzaPresenter> injector, Provider<AppRepository> contextProvider) {
    this.injector = injector;
    this.contextProvider = contextProvider;
  }

  @Override
  public IntroGinzaPresenter get() {
    IntroGinzaPresenter presenter = new IntroGinzaPresenter(contextProvider.get());
    // Injection follows construction, so the constructor cannot rely on injected members.
    injector.injectMembers(presenter);
    return presenter;
  }
}
