/*
 * Stateless singleton Rx error consumer that casts the value to Throwable; a non-Throwable value
 * throws ClassCastException.
 */
package app.cart.adapter;

import io.reactivex.functions.Consumer;

public final class CartErrorHandler implements Consumer {
  public static final CartErrorHandler INSTANCE = new CartErrorHandler();

  @Override
  public final void accept(Object value) {
    // The error is ignored.
    Throwable e = (Throwable) value;
  }
}
