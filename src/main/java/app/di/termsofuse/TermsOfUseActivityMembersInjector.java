/*
 * Fills the presenter field of an existing TermsOfUseActivity with a TextPresenter drawn from the
 * supplied provider.
 */
package app.di.termsofuse;

import java.util.Objects;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cynetro.foodle.ui.termsofuse.TermsOfUseActivity;

public final class TermsOfUseActivityMembersInjector implements MembersInjector<TermsOfUseActivity> {
    public final Provider<TextPresenter> presenterProvider;

    public TermsOfUseActivityMembersInjector(Provider<TextPresenter> presenterProvider) {
        this.presenterProvider = presenterProvider;
    }

    @Override
    public void injectMembers(TermsOfUseActivity instance) {
        // A null activity fails here with this message before the provider is called.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter = this.presenterProvider.get();
    }
}
