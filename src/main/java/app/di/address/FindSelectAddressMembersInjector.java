/*
 * Sets the presenter field of a FindSelectAddressActivity from a provider. Each call asks the
 * provider anew, so whether presenters are shared depends on the provider's scope.
 */
package app.di.address;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.cynetro.foodle.ui.findselectaddress.FindSelectAddressActivity;

/** Injects AddressPresenter into FindSelectAddressActivity. */
public final class FindSelectAddressMembersInjector implements MembersInjector<FindSelectAddressActivity> {

    public final Provider<AddressPresenter> addressStateProvider;

    public FindSelectAddressMembersInjector(Provider<AddressPresenter> addressStateProvider) {
        this.addressStateProvider = addressStateProvider;
    }

    @Override
    public void injectMembers(FindSelectAddressActivity findSelectAddressActivity) {
        // Checked first, so a null target fails before any presenter is requested.
        Objects.requireNonNull(findSelectAddressActivity, "Cannot inject members into a null reference");
        findSelectAddressActivity.presenter = addressStateProvider.get();
    }
}
