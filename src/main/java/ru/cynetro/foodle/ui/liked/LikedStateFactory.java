/*
 * Returns a fresh ProductsAdapter per get: no-argument construction, then member injection through
 * injector, then return. Nothing is cached between calls.
 */
package ru.cynetro.foodle.ui.liked;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class LikedStateFactory implements Provider<ProductsAdapter> {
  public final MembersInjector<ProductsAdapter> injector;

  public LikedStateFactory(MembersInjector<ProductsAdapter> injector) {
    this.injector = injector;
  }

  @Override
  public ProductsAdapter get() {
    ProductsAdapter adapter = new ProductsAdapter();
    injector.injectMembers(adapter);
    return adapter;
  }
}
