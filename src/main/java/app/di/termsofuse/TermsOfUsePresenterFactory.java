/*
 * Builds a new TextPresenter on each get call from an AppRepository and StringResources drawn from
 * their providers, then runs the stored MembersInjector on it before returning.
 */
package app.di.termsofuse;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.booking.AppRepository;
import app.booking.StringResources;

public final class TermsOfUsePresenterFactory implements Provider<TextPresenter> {
    public final MembersInjector<TextPresenter> presenterInjector;
    public final Provider<AppRepository> repositoryProvider;
    public final Provider<StringResources> resourcesProvider;

    public TermsOfUsePresenterFactory(MembersInjector<TextPresenter> presenterInjector, Provider<AppRepository> repositoryProvider, Provider<StringResources> resourcesProvider) {
        this.presenterInjector = presenterInjector;
        this.repositoryProvider = repositoryProvider;
        this.resourcesProvider = resourcesProvider;
    }

    @Override // javax.inject.Provider
    public TextPresenter get() {
        MembersInjector<TextPresenter> membersInjector = this.presenterInjector;
        // Both providers are asked again on every call; the repository comes first, matching the
        // TextPresenter constructor's parameter order.
        TextPresenter textPresenter = new TextPresenter(this.repositoryProvider.get(), this.resourcesProvider.get());
        // Injection follows construction, so members it sets are unavailable inside the
        // constructor.
        membersInjector.injectMembers(textPresenter);
        return textPresenter;
    }
}
