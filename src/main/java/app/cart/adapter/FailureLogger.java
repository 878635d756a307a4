package app.cart.adapter;

import io.reactivex.functions.Consumer;

/**
 * Stateless singleton error Consumer that casts its argument to Throwable; non-Throwables raise
 * ClassCastException.
 */
public final class FailureLogger implements Consumer {
  public static final FailureLogger INSTANCE = new FailureLogger();

  @Override
  public final void accept(Object value) {
    // The error is ignored.
    Throwable e = (Throwable) value;
  }
}
