/*
 * Singleton Rx error consumer. accept checks, case-sensitively, whether the error text contains
 * the Kotlin non-null parameter message, and tests whether the error is an ApiException.
 */
package app.ui.main;

import app.remote.error.ApiException;
import io.reactivex.functions.Consumer;

public final class ErrorFilter implements Consumer {
  public static final ErrorFilter INSTANCE = new ErrorFilter();

  @Override
  public final void accept(Object value) {
    Throwable e = (Throwable) value;
    // A null value passes the cast but throws NullPointerException here at toString.
    kotlin.text.StringsKt.contains(e.toString(), "Parameter specified as non-null is null", false);
    boolean isApiError = e instanceof ApiException;
  }
}
