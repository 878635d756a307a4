package app.client.core.storage;

import android.content.Context;

import javax.inject.Provider;

/**
 * Injection provider that builds a new FacebookTracker from the context supplied on each get call.
 */
public final class PreferencesFactory implements Provider {
  public final Provider<Context> contextProvider;

  public PreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // A fresh instance is created per call; no caching happens here.
    return new FacebookTracker(contextProvider.get());
  }
}
