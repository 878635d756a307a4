/*
 * Singleton Rx error consumer; accept only casts its argument to Throwable, so non-Throwables
 * raise ClassCastException.
 */
package app.cart.adapter;

import io.reactivex.functions.Consumer;

public final class CartErrorLogger implements Consumer {
  public static final CartErrorLogger INSTANCE = new CartErrorLogger();

  @Override
  public final void accept(Object value) {
    // The error is ignored.
    Throwable e = (Throwable) value;
  }
}
