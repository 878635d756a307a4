/*
 * Single shared RxJava error consumer whose accept takes no action on the Throwable it receives.
 */
package app.products.presenter;

import io.reactivex.functions.Consumer;

public final class ErrorNotifier implements Consumer<Throwable> {

  public static final ErrorNotifier instance = new ErrorNotifier();

  @Override
  public final void accept(final Throwable throwable) {

  }
}
