/*
 * Single shared error consumer; accept ignores every Throwable and never rethrows it.
 */
package app.ui.login;

import io.reactivex.functions.Consumer;

public final class LoginQuietErrorHandler implements Consumer<Throwable> {
  public static final LoginQuietErrorHandler INSTANCE = new LoginQuietErrorHandler();

  @Override
  public void accept(Throwable it) {

  }
}
