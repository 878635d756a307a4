/*
 * Returns a fresh NewsPromoAdapter per get. It is created with the no-argument constructor, then
 * member-injected through injector before it reaches the caller.
 */
package app.main.home;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainPresenterFactory implements Provider<NewsPromoAdapter> {
  public final MembersInjector<NewsPromoAdapter> injector;

  public MainPresenterFactory(MembersInjector<NewsPromoAdapter> injector) {
    this.injector = injector;
  }

  @Override
  public NewsPromoAdapter get() {
    NewsPromoAdapter adapter = new NewsPromoAdapter();
    injector.injectMembers(adapter);
    return adapter;
  }
}
