/*
 * Shared singleton RxJava error consumer; accept ignores the Throwable and returns normally, so
 * nothing propagates.
 */
package app.products.presenter;

import io.reactivex.functions.Consumer;

public final class ErrorRecorder implements Consumer<Throwable> {

  public static final ErrorRecorder instance = new ErrorRecorder();

  @Override
  public final void accept(final Throwable throwable) {

  }
}
