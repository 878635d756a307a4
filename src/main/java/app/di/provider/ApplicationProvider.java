/*
 * Dagger provider that returns the Application stored in the AppModule. A null field throws
 * NullPointerException instead of being returned.
 */
package app.di.provider;

import android.app.Application;

import java.util.Objects;

import javax.inject.Provider;

public final class ApplicationProvider implements Provider {
  public final AppModule module;

  public ApplicationProvider(AppModule module) {
    this.module = module;
  }

  @Override
  public Object get() {
    // The field is read on each get, so the provider reflects the module's current value.
    Application application = module.application;
    Objects.requireNonNull(application, "Cannot return null from a non-@Nullable @Provides method");
    return application;
  }
}
