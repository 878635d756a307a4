/*
 * One shared RxJava Throwable consumer; accept returns immediately without using or rethrowing its
 * argument.
 */
package app.products.presenter;

import io.reactivex.functions.Consumer;

public final class ErrorPrinter implements Consumer<Throwable> {

  public static final ErrorPrinter instance = new ErrorPrinter();

  @Override
  public final void accept(final Throwable throwable) {

  }
}
