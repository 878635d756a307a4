/*
 * One shared RxJava error consumer; accept returns at once, leaving the Throwable unhandled.
 */
package app.dialog.di;

import io.reactivex.functions.Consumer;

public final class ErrorSink implements Consumer<Throwable> {

  public static final ErrorSink instance = new ErrorSink();

  @Override
  public final void accept(final Throwable throwable) {

  }
}
