/*
 * One shared RxJava Throwable consumer; accept returns straight away without using or rethrowing
 * its argument.
 */
package app.personaldata.di;

import io.reactivex.functions.Consumer;

public final class FailureConsumer implements Consumer<Throwable> {

  public static final FailureConsumer instance = new FailureConsumer();

  @Override
  public final void accept(final Throwable throwable) {

  }
}
