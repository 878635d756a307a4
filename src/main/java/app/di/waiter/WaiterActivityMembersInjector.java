/*
 * Fills the presenter and adapter fields of an existing WaiterActivity, taking a
 * RestaurantsPresenter and a RestaurantsAdapter from their providers.
 */
package app.di.waiter;

import java.util.Objects;

import dagger.MembersInjector;

import javax.inject.Provider;

import ru.cynetro.foodle.ui.waiter.WaiterActivity;

public final class WaiterActivityMembersInjector implements MembersInjector<WaiterActivity> {
    public final Provider<RestaurantsAdapter> adapterProvider;
    public final Provider<RestaurantsPresenter> presenterProvider;

    /**
     * Presenter provider comes first here although the adapter field is declared first; callers
     * must pass them in this order.
     */
    public WaiterActivityMembersInjector(Provider<RestaurantsPresenter> presenterProvider, Provider<RestaurantsAdapter> adapterProvider) {
        this.presenterProvider = presenterProvider;
        this.adapterProvider = adapterProvider;
    }

    @Override
    public void injectMembers(WaiterActivity instance) {
        // A null activity fails here with this message before either provider is called.
        Objects.requireNonNull(instance, "Cannot inject members into a null reference");
        instance.presenter = this.presenterProvider.get();
        instance.adapter = this.adapterProvider.get();
    }
}
