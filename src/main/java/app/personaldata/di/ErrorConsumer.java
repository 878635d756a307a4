/*
 * Single shared RxJava error consumer whose accept takes no action on the Throwable it receives.
 */
package app.personaldata.di;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer<Throwable> {

  public static final ErrorConsumer instance = new ErrorConsumer();

  @Override
  public final void accept(final Throwable throwable) {

  }
}
