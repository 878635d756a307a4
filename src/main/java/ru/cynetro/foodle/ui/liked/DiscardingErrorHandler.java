/*
 * Shared RxJava error consumer whose accept drops every error with no logging or rethrow.
 */
package ru.cynetro.foodle.ui.liked;

import io.reactivex.functions.Consumer;

public final class DiscardingErrorHandler implements Consumer<Throwable> {
  public static final DiscardingErrorHandler INSTANCE = new DiscardingErrorHandler();

  @Override
  public void accept(Throwable error) {

  }
}
