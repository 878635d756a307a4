/*
 * Single shared RxJava Throwable consumer; accept ignores its argument and returns normally.
 */
package app.dialog.di;

import io.reactivex.functions.Consumer;

public final class ErrorLogger implements Consumer<Throwable> {

  public static final ErrorLogger instance = new ErrorLogger();

  @Override
  public final void accept(final Throwable throwable) {

  }
}
