/*
 * Dagger provider that builds a new PaymentRepository on every get, from the ApiService that
 * apiServiceProvider returns at that moment.
 */
package app.di.api;

import javax.inject.Provider;
import ru.cynetro.foodle.data.remote.ApiService;

public final class ApiBridgeProvider implements Provider {
  public final Provider<ApiService> apiServiceProvider;

  public ApiBridgeProvider(Provider<ApiService> apiServiceProvider) {
    this.apiServiceProvider = apiServiceProvider;
  }

  @Override
  public Object get() {
    return new PaymentRepository(apiServiceProvider.get());
  }
}
