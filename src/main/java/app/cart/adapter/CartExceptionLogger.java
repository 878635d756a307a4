/*
 * Stateless singleton Consumer for stream errors; accept casts to Throwable, throwing
 * ClassCastException for any other type.
 */
package app.cart.adapter;

import io.reactivex.functions.Consumer;

public final class CartExceptionLogger implements Consumer {
  public static final CartExceptionLogger INSTANCE = new CartExceptionLogger();

  @Override
  public final void accept(Object value) {
    // The error is ignored.
    Throwable e = (Throwable) value;
  }
}
