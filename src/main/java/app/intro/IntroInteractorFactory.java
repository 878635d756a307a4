/*
 * Builds a fresh IntroPresenter on each get. The AppRepository from presenterProvider goes to the
 * constructor, then injector fills any injectable members before the presenter is returned.
 */
package app.intro;

import app.booking.AppRepository;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class IntroInteractorFactory implements Provider<IntroPresenter> {
  public final MembersInjector<IntroPresenter> injector;

  public final Provider<AppRepository> presenterProvider;

  public IntroInteractorFactory(
      MembersInjector<IntroPresenter> injector, Provider<AppRepository> presenterProvider) {
    this.injector = injector;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public IntroPresenter get() {
    IntroPresenter presenter = new IntroPresenter(presenterProvider.get());
    // Member injection must follow construction.
    injector.injectMembers(presenter);
    return presenter;
  }
}
