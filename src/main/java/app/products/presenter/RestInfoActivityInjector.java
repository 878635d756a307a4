package app.products.presenter;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;
import ru.cynetro.foodle.ui.restinfo.RestInfoActivity;

/**
 * Sets RestInfoActivity.presenter to a ProductsPresenter from viewModelProvider.
 */
public final class RestInfoActivityInjector implements MembersInjector<RestInfoActivity> {
  public final Provider<ProductsPresenter> viewModelProvider;

  public RestInfoActivityInjector(Provider<ProductsPresenter> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Injects members onto the provided {@code instance}, using the
   * Provider bindings provided
   * at construction time of this adapter.
   */
  @Override
  public void injectMembers(RestInfoActivity instance) {
    // A null activity throws here, before viewModelProvider is asked for a value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");

    instance.presenter = viewModelProvider.get();
  }
}
