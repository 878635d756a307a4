/*
 * Shared RxJava error consumer that, only when the throwable is an ApiException, fetches its error
 * body via getKind; other throwables pass through untouched.
 */
package app.dialog.di;

import io.reactivex.functions.Consumer;

import app.remote.error.ApiException;

public final class LicenseErrorConsumer implements Consumer<Throwable> {

  public static final LicenseErrorConsumer instance = new LicenseErrorConsumer();

  @Override
  public final void accept(final Throwable throwable) {
    if (throwable instanceof ApiException) {
      final ApiException.ApiErrorBody errorBody = ((ApiException) throwable).getKind();
    }
  }
}
