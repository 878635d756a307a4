package app.qr.di;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;
import ru.cynetro.foodle.ui.qr.QrScannerActivity;

/**
 * Sets QrScannerActivity.presenter to a RestInfoViewModel from viewModelProvider.
 */
public final class QrScannerActivityInjector implements MembersInjector<QrScannerActivity> {
  public final Provider<RestInfoViewModel> viewModelProvider;

  public QrScannerActivityInjector(Provider<RestInfoViewModel> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Injects members onto the provided {@code instance}, using the
   * Provider bindings provided
   * at construction time of this adapter.
   */
  @Override
  public void injectMembers(QrScannerActivity instance) {
    // A null activity fails here, before viewModelProvider is asked for a value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");

    instance.presenter = viewModelProvider.get();
  }
}
