/*
 * Sets a LoginActivity's presenter field from presenterProvider, calling get once per
 * injectMembers call.
 */
package app.ui.login;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.cynetro.foodle.ui.login.LoginActivity;

public final class LoginActivityMembersInjector implements MembersInjector<LoginActivity> {
  public final Provider<LoginPresenter> presenterProvider;

  public LoginActivityMembersInjector(Provider<LoginPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity throws NullPointerException, so the provider is never called for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }
}
