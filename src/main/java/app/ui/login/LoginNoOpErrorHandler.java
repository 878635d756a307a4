/*
 * Shared no-op error consumer: accept returns at once without touching the Throwable.
 */
package app.ui.login;

import io.reactivex.functions.Consumer;

public final class LoginNoOpErrorHandler implements Consumer<Throwable> {
  public static final LoginNoOpErrorHandler INSTANCE = new LoginNoOpErrorHandler();

  @Override
  public void accept(Throwable it) {

  }
}
