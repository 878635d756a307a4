package app.dialog.di;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * Sets AppDialogFragment.presenter to a DialogPresenter from dialogProvider.
 */
public final class DialogFragmentInjector implements MembersInjector<AppDialogFragment> {
  public final Provider<DialogPresenter> dialogProvider;

  public DialogFragmentInjector(Provider<DialogPresenter> dialogProvider) {
    this.dialogProvider = dialogProvider;
  }

  /**
   * Injects members onto the provided {@code instance}, using the
   * Provider bindings provided
   * at construction time of this adapter.
   */
  @Override
  public void injectMembers(AppDialogFragment instance) {
    // A null fragment throws here, before dialogProvider is asked for a value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");

    instance.presenter = dialogProvider.get();
  }
}
