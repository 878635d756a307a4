/*
 * Shared RxJava error consumer that never rethrows. For an ApiException it reads the kind with
 * getKind, and any other Throwable is left untouched.
 */
package app.main.home;

import app.remote.error.ApiException;
import io.reactivex.functions.Consumer;

public final class InstanceErrorHandler implements Consumer<Throwable> {
  public static final InstanceErrorHandler INSTANCE = new InstanceErrorHandler();

  @Override
  public void accept(Throwable it) {
    if (it instanceof ApiException) {
      ApiException.ApiErrorBody errorBody = ((ApiException) it).getKind();
    }
  }
}
