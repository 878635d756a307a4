/*
 * Fills the presenter and adapter fields of a SearchContentActivity that already exists, drawing
 * each value from its own provider when injectMembers runs.
 */
package app.cart.ui;

import java.util.Objects;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cynetro.foodle.ui.searchcontent.SearchContentActivity;

public final class SearchContentActivityMembersInjector implements MembersInjector<SearchContentActivity> {
    public final Provider<LikedProductsPresenter> presenterProvider;
    public final Provider<LikedProductsAdapter> repositoryProvider;

    public SearchContentActivityMembersInjector(Provider<LikedProductsPresenter> presenterProvider, Provider<LikedProductsAdapter> repositoryProvider) {
        this.presenterProvider = presenterProvider;
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(SearchContentActivity instance) {
        // Fails fast with a NullPointerException carrying this message before either provider is
        // asked for a value.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter = this.presenterProvider.get();
        // Each call asks both providers again, so whether instances are shared depends on the
        // providers passed in.
        instance.adapter = this.repositoryProvider.get();
    }
}
