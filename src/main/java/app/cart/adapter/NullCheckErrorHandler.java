package app.cart.adapter;

import app.remote.error.ApiException;
import io.reactivex.functions.Consumer;
import kotlin.text.StringsKt;

/**
 * Rx error consumer singleton. accept checks whether the error's string form contains the Kotlin
 * non-null parameter message, case-sensitively since ignoreCase is false. It also tests whether
 * the error is an ApiException.
 */
public final class NullCheckErrorHandler implements Consumer {
  public static final NullCheckErrorHandler INSTANCE = new NullCheckErrorHandler();

  @Override
  public final void accept(Object value) {
    Throwable e = (Throwable) value;
    // A null value passes the cast but throws NullPointerException at toString.
    StringsKt.contains(e.toString(), "Parameter specified as non-null is null", false);
    boolean isApiError = e instanceof ApiException;
  }
}
