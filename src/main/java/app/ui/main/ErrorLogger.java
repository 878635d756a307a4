package app.ui.main;

import io.reactivex.functions.Consumer;

/**
 * Singleton error consumer; accept casts its argument to Throwable, throwing ClassCastException
 * otherwise.
 */
public final class ErrorLogger implements Consumer {
  public static final ErrorLogger INSTANCE = new ErrorLogger();

  @Override
  public final void accept(Object value) {
    // The error is ignored.
    Throwable e = (Throwable) value;
  }
}
