/*
 * Single shared RxJava Throwable consumer whose accept leaves the error unused and returns at
 * once.
 */
package app.products.presenter;

import io.reactivex.functions.Consumer;

public final class ErrorReporter implements Consumer<Throwable> {

  public static final ErrorReporter instance = new ErrorReporter();

  @Override
  public final void accept(final Throwable throwable) {

  }
}
