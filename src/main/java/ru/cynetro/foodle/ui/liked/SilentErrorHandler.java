/*
 * One shared consumer that discards errors silently, with no logging or rethrow.
 */
package ru.cynetro.foodle.ui.liked;

import io.reactivex.functions.Consumer;

public final class SilentErrorHandler implements Consumer<Throwable> {
  public static final SilentErrorHandler INSTANCE = new SilentErrorHandler();

  @Override
  public void accept(Throwable error) {

  }
}
