/*
 * Single shared RxJava error consumer whose accept takes no action on the Throwable it receives.
 */
package app.products.presenter;

import io.reactivex.functions.Consumer;

public final class ThrowableLogger implements Consumer<Throwable> {

  public static final ThrowableLogger instance = new ThrowableLogger();

  @Override
  public final void accept(final Throwable throwable) {

  }
}
