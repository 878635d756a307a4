/*
 * Shared RxJava error consumer whose accept does nothing with the Throwable it receives.
 */
package ru.cynetro.foodle.ui.liked;

import io.reactivex.functions.Consumer;

public final class QuietErrorHandler implements Consumer<Throwable> {
  public static final QuietErrorHandler INSTANCE = new QuietErrorHandler();

  @Override
  public void accept(Throwable error) {

  }
}
