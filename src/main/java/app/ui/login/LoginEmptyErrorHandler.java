/*
 * Shared Throwable consumer whose accept does nothing, discarding each error it is given.
 */
package app.ui.login;

import io.reactivex.functions.Consumer;

public final class LoginEmptyErrorHandler implements Consumer<Throwable> {
  public static final LoginEmptyErrorHandler INSTANCE = new LoginEmptyErrorHandler();

  @Override
  public void accept(Throwable t) {

  }
}
