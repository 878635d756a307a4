/*
 * Shared error consumer whose accept discards every Throwable without logging or rethrowing it.
 */
package app.main.home;

import io.reactivex.functions.Consumer;

public final class IgnoreErrorHandler implements Consumer<Throwable> {
  public static final IgnoreErrorHandler INSTANCE = new IgnoreErrorHandler();

  @Override
  public void accept(Throwable it) {

  }
}
