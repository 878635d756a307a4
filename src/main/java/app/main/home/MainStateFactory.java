/*
 * Each get builds a new NewsAdapter with its no-argument constructor, applies injector's member
 * injection, and returns it.
 */
package app.main.home;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainStateFactory implements Provider<NewsAdapter> {
  public final MembersInjector<NewsAdapter> injector;

  public MainStateFactory(MembersInjector<NewsAdapter> injector) {
    this.injector = injector;
  }

  @Override
  public NewsAdapter get() {
    NewsAdapter adapter = new NewsAdapter();
    injector.injectMembers(adapter);
    return adapter;
  }
}
