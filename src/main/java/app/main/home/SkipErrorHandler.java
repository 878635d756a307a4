/*
 * Stateless error consumer with one shared INSTANCE; accept ignores every Throwable it receives.
 */
package app.main.home;

import io.reactivex.functions.Consumer;

public final class SkipErrorHandler implements Consumer<Throwable> {
  public static final SkipErrorHandler INSTANCE = new SkipErrorHandler();

  @Override
  public void accept(Throwable it) {

  }
}
