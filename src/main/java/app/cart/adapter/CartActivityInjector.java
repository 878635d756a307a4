/*
 * Dagger members injector for CartActivity. injectMembers casts the target and rejects null with a
 * NullPointerException. It then sets the activity's presenter field to a presenter obtained from
 * presenterProvider on that call.
 */
package app.cart.adapter;

import java.util.Objects;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.cynetro.foodle.ui.cart.CartActivity;

public final class CartActivityInjector implements MembersInjector {
  public final Provider<CartPresenter> presenterProvider;

  public CartActivityInjector(Provider<CartPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(Object value) {
    CartActivity instance = (CartActivity) value;
    // Casting null to CartActivity succeeds, so this check is what stops a null target before the
    // field write.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
