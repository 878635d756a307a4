/*
 * One shared consumer that silently drops each Throwable passed to accept.
 */
package app.ui.login;

import io.reactivex.functions.Consumer;

public final class LoginMutedErrorHandler implements Consumer<Throwable> {
  public static final LoginMutedErrorHandler INSTANCE = new LoginMutedErrorHandler();

  @Override
  public void accept(Throwable it) {

  }
}
