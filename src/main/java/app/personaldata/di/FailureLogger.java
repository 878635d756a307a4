/*
 * Shared singleton RxJava error consumer; accept ignores the Throwable and returns normally, so
 * nothing propagates.
 */
package app.personaldata.di;

import io.reactivex.functions.Consumer;

public final class FailureLogger implements Consumer<Throwable> {

  public static final FailureLogger instance = new FailureLogger();

  @Override
  public final void accept(final Throwable throwable) {

  }
}
