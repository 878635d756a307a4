/*
 * One shared instance whose accept has an empty body, so any error passed in is lost.
 */
package ru.cynetro.foodle.ui.liked;

import io.reactivex.functions.Consumer;

public final class EmptyErrorHandler implements Consumer<Throwable> {
  public static final EmptyErrorHandler INSTANCE = new EmptyErrorHandler();

  @Override
  public void accept(Throwable error) {

  }
}
