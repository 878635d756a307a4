/*
 * Single shared RxJava error consumer whose accept takes no action on the Throwable it receives.
 */
package app.data.errors;

import io.reactivex.functions.Consumer;

public final class ThrowableConsumer implements Consumer<Throwable> {

  public static final ThrowableConsumer instance = new ThrowableConsumer();

  @Override
  public final void accept(final Throwable throwable) {

  }
}
