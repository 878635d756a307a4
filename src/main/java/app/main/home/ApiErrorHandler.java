/*
 * Shared, stateless RxJava error consumer. accept returns normally for every Throwable, and only
 * an ApiException has getKind called on it.
 */
package app.main.home;

import app.remote.error.ApiException;
import io.reactivex.functions.Consumer;

public final class ApiErrorHandler implements Consumer<Throwable> {
  public static final ApiErrorHandler INSTANCE = new ApiErrorHandler();

  @Override
  public void accept(Throwable it) {
    if (it instanceof ApiException) {
      ApiException.ApiErrorBody errorBody = ((ApiException) it).getKind();
    }
  }
}
