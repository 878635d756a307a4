package app.analytics;

import android.content.Context;

import javax.inject.Provider;

import app.client.core.storage.MixpanelTracker;

/**
 * Injection provider that builds a new MixpanelTracker from the context supplied on each get
 * call; the trackers share the one MixpanelAPI instance that Mixpanel keeps per token.
 */
public final class MixpanelTrackerFactory implements Provider<MixpanelTracker> {
  public final Provider<Context> contextProvider;

  public MixpanelTrackerFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public MixpanelTracker get() {
    // Each get builds a new tracker from whatever context the provider gives at that moment;
    // nothing is cached here.
    return new MixpanelTracker(contextProvider.get());
  }
}
