package app.di.provider;

import android.app.Application;

/**
 * Holds the application for the whole graph. Every factory in this package takes the module, and
 * ApplicationProvider and ResourcesFactory read the application from it.
 */
public final class AppModule {
  /**
   * Final, so every factory reads the same application for the life of the graph.
   */
  public final Application application;

  public AppModule(Application application) {
    this.application = application;
  }
}
