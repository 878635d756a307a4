/*
 * Hands out a new IntroSlidesAdapter on each get: the adapter is created with its no-argument
 * constructor, member-injected via injector, then returned.
 */
package app.ui.introginza;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class IntroGinzaPresenterFactory implements Provider<IntroSlidesAdapter> {
  public final MembersInjector<IntroSlidesAdapter> injector;

  public IntroGinzaPresenterFactory(MembersInjector<IntroSlidesAdapter> injector) {
    this.injector = injector;
  }

  @Override
  public IntroSlidesAdapter get() {
    IntroSlidesAdapter adapter = new IntroSlidesAdapter();
    injector.injectMembers(adapter);
    return adapter;
  }
}
