/*
 * Shared singleton RxJava Throwable consumer whose accept returns without acting on its argument.
 */
package app.dialog.di;

import io.reactivex.functions.Consumer;

public final class ErrorTrace implements Consumer<Throwable> {

  public static final ErrorTrace instance = new ErrorTrace();

  @Override
  public final void accept(final Throwable throwable) {

  }
}
