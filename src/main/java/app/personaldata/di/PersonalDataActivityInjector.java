package app.personaldata.di;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;
import ru.cynetro.foodle.ui.personaldata.PersonalDataActivity;

/**
 * Sets PersonalDataActivity.presenter to a ProfileEditPresenter from viewModelProvider.
 */
public final class PersonalDataActivityInjector implements MembersInjector<PersonalDataActivity> {
  public final Provider<ProfileEditPresenter> viewModelProvider;

  public PersonalDataActivityInjector(Provider<ProfileEditPresenter> viewModelProvider) {
    this.viewModelProvider = viewModelProvider;
  }

  /**
   * Injects members onto the provided {@code instance}, using the
   * Provider bindings provided
   * at construction time of this adapter.
   */
  @Override
  public void injectMembers(PersonalDataActivity instance) {
    // A null activity fails here, so the provider is never asked for a value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");

    instance.presenter = viewModelProvider.get();
  }
}
