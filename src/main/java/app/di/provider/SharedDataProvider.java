/*
 * Dagger provider that checks its AppModule is non-null and returns a new SlotGenerator on every
 * get.
 */
package app.di.provider;

import java.util.Objects;

import app.flow.prefs.SlotGenerator;
import javax.inject.Provider;

public final class SharedDataProvider implements Provider {
  public final AppModule module;

  public SharedDataProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // Only the module's nullness is checked; nothing is read from it.
    Objects.requireNonNull(module);
    return new SlotGenerator();
  }
}
