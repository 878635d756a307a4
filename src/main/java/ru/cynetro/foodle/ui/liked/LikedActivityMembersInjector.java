/*
 * Fills a LikedActivity's presenter, likedProductsAdapter and restsAdapter from three providers,
 * in that order. Each injectMembers call invokes each provider's get once, and the presenter field
 * receives a CartPresenter.
 */
package ru.cynetro.foodle.ui.liked;

import app.search.handlers.RestaurantListAdapter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LikedActivityMembersInjector
    implements MembersInjector<LikedActivity> {
  /**
   * Supplies the CartPresenter assigned to the activity's presenter field.
   */
  public final Provider<CartPresenter> presenterProvider;

  public final Provider<ProductsAdapter> likedProductsAdapterProvider;

  /**
   * Supplies a RestaurantListAdapter from the search handlers package for the restsAdapter field.
   */
  public final Provider<RestaurantListAdapter> restsAdapterProvider;

  public LikedActivityMembersInjector(
      Provider<CartPresenter> presenterProvider,
      Provider<ProductsAdapter> likedProductsAdapterProvider,
      Provider<RestaurantListAdapter> restsAdapterProvider) {
    this.presenterProvider = presenterProvider;
    this.likedProductsAdapterProvider = likedProductsAdapterProvider;
    this.restsAdapterProvider = restsAdapterProvider;
  }

  @Override
  public void injectMembers(LikedActivity instance) {
    // A null activity throws NullPointerException before any provider is asked for an instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.likedProductsAdapter = likedProductsAdapterProvider.get();
    instance.restsAdapter = restsAdapterProvider.get();
  }
}
