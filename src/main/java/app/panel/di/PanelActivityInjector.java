package app.panel.di;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;
import app.flow.prefs.AppPrefs;
import ru.cynetro.foodle.data.remote.panel.PanelApiService;
import ru.cynetro.foodle.ui.panel.PanelActivity;

/**
 * Copies two providers onto a PanelActivity: apiService goes to instance.api and
 * panelRepository (an AppPrefs) goes to instance.preferencesHelper.
 */
public final class PanelActivityInjector implements MembersInjector<PanelActivity> {
  public final Provider<PanelApiService> apiService;

  public final Provider<AppPrefs> panelRepository;

  public PanelActivityInjector(Provider<PanelApiService> apiService,
      Provider<AppPrefs> panelRepository) {
    this.apiService = apiService;
    this.panelRepository = panelRepository;
  }

  /**
   * Injects members onto the provided {@code instance}, using the
   * Provider bindings provided
   * at construction time of this adapter.
   */
  @Override
  public void injectMembers(PanelActivity instance) {
    // A null activity fails fast here, before any provider is asked for a value.
    Objects.requireNonNull(instance, "Cannot inject members into a null reference");

    // Each call asks the provider again, so whether activities share one instance depends on the
    // binding.
    instance.api = apiService.get();

    instance.preferencesHelper = panelRepository.get();
  }
}
