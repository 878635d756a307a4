/*
 * Fills an IntroActivity's presenter and introAdapter fields from two providers. Each
 * injectMembers call invokes each provider's get once, presenter first. The activity must already
 * exist and be non-null.
 */
package app.intro;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.cynetro.foodle.ui.intro.IntroActivity;

public final class IntroActivityMembersInjector
    implements MembersInjector<IntroActivity> {
  public final Provider<IntroPresenter> interactorProvider;

  public final Provider<IntroPagerAdapter> presenterProvider;

  public IntroActivityMembersInjector(
      Provider<IntroPresenter> interactorProvider,
      Provider<IntroPagerAdapter> presenterProvider) {
    this.interactorProvider = interactorProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(IntroActivity instance) {
    // A null target fails fast with NullPointerException before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = interactorProvider.get();
    instance.introAdapter = presenterProvider.get();
  }
}
