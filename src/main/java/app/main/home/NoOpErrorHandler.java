/*
 * Shared Throwable consumer that does nothing, so errors routed here vanish silently.
 */
package app.main.home;

import io.reactivex.functions.Consumer;

public final class NoOpErrorHandler implements Consumer<Throwable> {
  public static final NoOpErrorHandler INSTANCE = new NoOpErrorHandler();

  @Override
  public void accept(Throwable it) {

  }
}
