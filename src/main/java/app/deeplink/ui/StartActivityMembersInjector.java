/*
 * Fills the presenter field of an existing StartActivity with a PanelPresenter drawn from the
 * supplied provider.
 */
package app.deeplink.ui;

import java.util.Objects;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cynetro.foodle.ui.start.StartActivity;

public final class StartActivityMembersInjector implements MembersInjector<StartActivity> {
    public final Provider<PanelPresenter> presenterProvider;

    public StartActivityMembersInjector(Provider<PanelPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(StartActivity instance) {
        // A null activity fails here with this message, so the provider is never called for it.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter = this.presenterProvider.get();
    }
}
