/*
 * Single INSTANCE consumer that ignores every error and returns without rethrowing.
 */
package ru.cynetro.foodle.ui.liked;

import io.reactivex.functions.Consumer;

public final class NullErrorHandler implements Consumer<Throwable> {
  public static final NullErrorHandler INSTANCE = new NullErrorHandler();

  @Override
  public void accept(Throwable error) {

  }
}
