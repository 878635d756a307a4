/*
 * Dagger-style provider that creates a new UnauthorizedInterceptor from the current Context on
 * every get call.
 */
package app.sync.booking.interceptor;

import android.content.Context;

import javax.inject.Provider;

public final class UnauthorizedInterceptorFactory implements Provider {
  public final Provider<Context> contextProvider;

  public UnauthorizedInterceptorFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public Object get() {
    return new UnauthorizedInterceptor(contextProvider.get());
  }
}
