package app.products.presenter;

import io.reactivex.functions.Consumer;

import app.booking.api.ApiException;

/**
 * Shared error consumer whose checks have no effect.
 */
public final class ThrowableNullChecker implements Consumer<Throwable> {

  public static final ThrowableNullChecker instance = new ThrowableNullChecker();

  @Override
  public final void accept(final Throwable throwable) {
    // Matches the error text against Kotlin's null-parameter message; the result is unused.
    h.c0.s.k(throwable.toString(), "Parameter specified as non-null is null", false, 2);
    // The instanceof result is never used, so any throwable passes through unhandled.
    final boolean isApiException = throwable instanceof ApiException;
  }
}
