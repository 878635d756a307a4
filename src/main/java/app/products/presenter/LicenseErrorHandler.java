/*
 * Shared RxJava error consumer that calls getKind to read the error body only when the throwable
 * is an ApiException; any other throwable is left untouched.
 */
package app.products.presenter;

import io.reactivex.functions.Consumer;

import app.remote.error.ApiException;

public final class LicenseErrorHandler implements Consumer<Throwable> {

  public static final LicenseErrorHandler instance = new LicenseErrorHandler();

  @Override
  public final void accept(final Throwable throwable) {
    if (throwable instanceof ApiException) {
      final ApiException.ApiErrorBody errorBody = ((ApiException) throwable).getKind();
    }
  }
}
