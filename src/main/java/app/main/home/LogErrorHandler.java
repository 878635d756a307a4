/*
 * Single-instance error consumer that logs the Throwable's message at verbose level.
 * String.valueOf maps a null message to "null".
 */
package app.main.home;

import android.util.Log;
import io.reactivex.functions.Consumer;

public final class LogErrorHandler implements Consumer<Throwable> {
  public static final LogErrorHandler INSTANCE = new LogErrorHandler();

  @Override
  public void accept(Throwable it) {
    Log.v("error ", String.valueOf(it.getMessage()));
  }
}
