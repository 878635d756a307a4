/*
 * Shared Throwable consumer that returns immediately, ignoring every error it receives.
 */
package ru.cynetro.foodle.ui.liked;

import io.reactivex.functions.Consumer;

public final class ErrorlessHandler implements Consumer<Throwable> {
  public static final ErrorlessHandler INSTANCE = new ErrorlessHandler();

  @Override
  public void accept(Throwable throwable) {

  }
}
