package app.products.presenter;

import io.reactivex.functions.Consumer;

import app.remote.error.ApiException;

/**
 * Shared error consumer whose checks have no effect.
 */
public final class ThrowableNullChecker implements Consumer<Throwable> {

  public static final ThrowableNullChecker instance = new ThrowableNullChecker();

  @Override
  public final void accept(final Throwable throwable) {
    // Matches the error text against Kotlin's null-parameter message; the result is unused.
    kotlin.text.StringsKt.contains(throwable.toString(), "Parameter specified as non-null is null", false);
    // The instanceof result is never used, so any throwable passes through unhandled.
    final boolean isApiException = throwable instanceof ApiException;
  }
}
