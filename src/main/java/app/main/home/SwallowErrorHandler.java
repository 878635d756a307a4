/*
 * Shared error consumer whose empty accept drops errors without logging or rethrowing them.
 */
package app.main.home;

import io.reactivex.functions.Consumer;

public final class SwallowErrorHandler implements Consumer<Throwable> {
  public static final SwallowErrorHandler INSTANCE = new SwallowErrorHandler();

  @Override
  public void accept(Throwable it) {

  }
}
