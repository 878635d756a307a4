/*
 * Stateless error consumer reached through INSTANCE; accept discards each Throwable silently.
 */
package ru.cynetro.foodle.ui.liked;

import io.reactivex.functions.Consumer;

public final class IgnoringErrorHandler implements Consumer<Throwable> {
  public static final IgnoringErrorHandler INSTANCE = new IgnoringErrorHandler();

  @Override
  public void accept(Throwable throwable) {

  }
}
