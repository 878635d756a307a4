/*
 * Dagger members injector for MainActivity. It rejects a null target, then assigns the activity's
 * presenter field a presenter taken from presenterProvider on each call.
 */
package app.ui.main;

import java.util.Objects;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.cynetro.foodle.ui.MainActivity;

public final class MainActivityInjector implements MembersInjector {
  public final Provider<MainPresenter> presenterProvider;

  public MainActivityInjector(Provider<MainPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(Object value) {
    MainActivity instance = (MainActivity) value;
    // A null target passes the cast, so this check is what rejects it.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");
    instance.presenter = presenterProvider.get();
  }
}
