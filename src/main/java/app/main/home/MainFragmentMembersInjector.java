/*
 * Fills a MainFragment's presenter, newsAdapter and promoAdapter fields from their providers and
 * also requests a CategoryAdapter. Each injectMembers call invokes every provider's get once, in
 * field order.
 */
package app.main.home;

import app.dialog.CategoryAdapter;
import dagger.MembersInjector;
import javax.inject.Provider;
import ru.cynetro.foodle.ui.main.MainFragment;

public final class MainFragmentMembersInjector implements MembersInjector<MainFragment> {
  /**
   * Field names do not match their types: nameProvider yields MainPresenter, stateProvider
   * NewsAdapter, presenterProvider NewsPromoAdapter and contextProvider CategoryAdapter.
   */
  public final Provider<MainPresenter> nameProvider;

  public final Provider<NewsAdapter> stateProvider;

  public final Provider<NewsPromoAdapter> presenterProvider;

  public final Provider<CategoryAdapter> contextProvider;

  public MainFragmentMembersInjector(
      Provider<MainPresenter> nameProvider,
      Provider<NewsAdapter> stateProvider,
      Provider<NewsPromoAdapter> presenterProvider,
      Provider<CategoryAdapter> contextProvider) {
    this.nameProvider = nameProvider;
    this.stateProvider = stateProvider;
    this.presenterProvider = presenterProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public void injectMembers(MainFragment instance) {
    // A null fragment throws before any provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = nameProvider.get();
    instance.newsAdapter = stateProvider.get();
    instance.promoAdapter = presenterProvider.get();
    // The category adapter is created but not set on the fragment.
    contextProvider.get();
  }
}
