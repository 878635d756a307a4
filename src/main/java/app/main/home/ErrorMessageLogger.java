/*
 * Shared error consumer that logs each message verbosely under the tag "error ". String.valueOf
 * turns a null message into "null".
 */
package app.main.home;

import android.util.Log;
import io.reactivex.functions.Consumer;

public final class ErrorMessageLogger implements Consumer<Throwable> {
  public static final ErrorMessageLogger INSTANCE = new ErrorMessageLogger();

  @Override
  public void accept(Throwable it) {
    Log.v("error ", String.valueOf(it.getMessage()));
  }
}
