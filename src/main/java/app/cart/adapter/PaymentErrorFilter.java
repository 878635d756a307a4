/*
 * Singleton error consumer that casts its argument to Throwable and tests it against ApiException;
 * null tests false.
 */
package app.cart.adapter;

import app.remote.error.ApiException;
import io.reactivex.functions.Consumer;

public final class PaymentErrorFilter implements Consumer {
  public static final PaymentErrorFilter INSTANCE = new PaymentErrorFilter();

  @Override
  public final void accept(Object value) {
    boolean isApiError = (Throwable) value instanceof ApiException;
  }
}
