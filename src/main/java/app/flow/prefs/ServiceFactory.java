/*
 * Dagger-style provider that builds a new AppPrefs from the Context obtained on each get call, so
 * every call returns a separate instance.
 */
package app.flow.prefs;

import android.content.Context;

import javax.inject.Provider;

public final class ServiceFactory implements Provider {
  public final Provider<Context> contextProvider;

  public ServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new AppPrefs(contextProvider.get());
  }
}
