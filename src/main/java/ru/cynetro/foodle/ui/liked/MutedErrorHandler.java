/*
 * Shared error consumer with an empty accept, so each Throwable is dropped unseen.
 */
package ru.cynetro.foodle.ui.liked;

import io.reactivex.functions.Consumer;

public final class MutedErrorHandler implements Consumer<Throwable> {
  public static final MutedErrorHandler INSTANCE = new MutedErrorHandler();

  @Override
  public void accept(Throwable error) {

  }
}
