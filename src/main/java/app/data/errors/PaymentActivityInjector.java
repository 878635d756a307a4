package app.data.errors;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;
import ru.cynetro.foodle.ui.payment.PaymentActivity;

/**
 * Sets PaymentActivity.paymentPresenter from a provider of ErrorReporter.
 */
public final class PaymentActivityInjector implements MembersInjector<PaymentActivity> {
  public final Provider<ErrorReporter> paymentProvider;

  public PaymentActivityInjector(Provider<ErrorReporter> paymentProvider) {
    this.paymentProvider = paymentProvider;
  }

  /**
   * Injects members onto the provided {@code instance}, using the
   * Provider bindings provided
   * at construction time of this adapter.
   */
  @Override
  public void injectMembers(PaymentActivity instance) {
    // A null activity throws here, before paymentProvider is asked for a value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");

    instance.paymentPresenter = paymentProvider.get();
  }
}
