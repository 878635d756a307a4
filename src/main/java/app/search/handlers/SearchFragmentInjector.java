/*
 * Dagger members injector for SearchFragment. It sets the fragment's presenter field from the
 * provider and asks the provider again on each injectMembers call.
 */
package app.search.handlers;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.cynetro.foodle.ui.search.SearchFragment;

public final class SearchFragmentInjector implements MembersInjector<SearchFragment> {
    public final Provider<SearchPresenter> presenterProvider;

    public SearchFragmentInjector(Provider<SearchPresenter> presenter) {
        this.presenterProvider = presenter;
    }

    @Override
    public void injectMembers(SearchFragment instance) {
        // A null fragment is rejected with NullPointerException, and the provider is not called in
        // that case.
        if (instance != null) {
            // Whether this presenter is new or shared is decided by the provider's scope, not
            // here.
            instance.presenter = (SearchPresenter) this.presenterProvider.get();
            return;
        }
        throw new NullPointerException("Cannot inject members into a null reference");
    }
}
