/*
 * Supplies a new IntroPagerAdapter on every get: it is built with its no-argument constructor,
 * then passed through injector for member injection, then returned.
 */
package app.intro;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class IntroPresenterFactory implements Provider<IntroPagerAdapter> {
  public final MembersInjector<IntroPagerAdapter> injector;

  public IntroPresenterFactory(MembersInjector<IntroPagerAdapter> injector) {
    this.injector = injector;
  }

  @Override
  public IntroPagerAdapter get() {
    IntroPagerAdapter adapter = new IntroPagerAdapter();
    injector.injectMembers(adapter);
    return adapter;
  }
}
