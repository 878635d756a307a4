/*
 * Injects an IntroGinzaActivity's presenter from interactorProvider and its introAdapter from
 * presenterProvider. Each injectMembers call invokes each provider's get once, and the two fields
 * are set in that order.
 */
package app.ui.introginza;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.cynetro.foodle.ui.introginza.IntroGinzaActivity;

public final class IntroGinzaActivityMembersInjector
    implements MembersInjector<IntroGinzaActivity> {
  public final Provider<IntroGinzaPresenter> interactorProvider;

  public final Provider<IntroSlidesAdapter> presenterProvider;

  public IntroGinzaActivityMembersInjector(
      Provider<IntroGinzaPresenter> interactorProvider,
      Provider<IntroSlidesAdapter> presenterProvider) {
    this.interactorProvider = interactorProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(IntroGinzaActivity instance) {
    // Rejects a null activity with NullPointerException before any provider runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = interactorProvider.get();
    instance.introAdapter = presenterProvider.get();
  }
}
