package app.client.core.storage;

import android.content.Context;

import javax.inject.Provider;

/**
 * Injection provider returning a new MixpanelTracker for the current context on each get call.
 */
public final class DatabaseFactory implements Provider {
  public final Provider<Context> contextProvider;

  public DatabaseFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    // Each call builds a separate instance, so scoping must be applied elsewhere.
    return new MixpanelTracker(contextProvider.get());
  }
}
