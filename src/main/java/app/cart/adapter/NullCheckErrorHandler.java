package app.cart.adapter;

import app.client.core.data.error.ApiException;
import io.reactivex.functions.Consumer;

/**
 * Shared error consumer whose checks produce no result, so every error is swallowed.
 */
public final class NullCheckErrorHandler implements Consumer {
  public static final NullCheckErrorHandler INSTANCE = new NullCheckErrorHandler();

  @Override
  public final void accept(Object value) {
    Throwable e = (Throwable) value;
    // The match result is discarded, so this call changes nothing.
    h.c0.s.k(e.toString(), "Parameter specified as non-null is null", false, 2);
    boolean isApiError = e instanceof ApiException;
  }
}
