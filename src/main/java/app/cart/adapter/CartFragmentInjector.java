/*
 * Dagger members injector for CartFragment. The target is cast, checked for null, and given a
 * presenter taken from presenterProvider on each injectMembers call.
 */
package app.cart.adapter;

import java.util.Objects;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CartFragmentInjector implements MembersInjector {
  public final Provider<CartPresenter> presenterProvider;

  public CartFragmentInjector(Provider<CartPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(Object value) {
    CartFragment instance = (CartFragment) value;
    // Casting null to CartFragment succeeds, so null is rejected here instead.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
