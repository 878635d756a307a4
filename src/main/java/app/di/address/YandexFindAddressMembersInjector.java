/*
 * Injects a YandexFindSelectAddressActivity by assigning its presenter field a value from the
 * AddressPresenter provider. The provider is called fresh on each injection, so reuse of
 * presenters depends on the provider's scope.
 */
package app.di.address;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.cynetro.foodle.ui.findselectaddress.YandexFindSelectAddressActivity;

/** Injects AddressPresenter into YandexFindSelectAddressActivity. */
public final class YandexFindAddressMembersInjector implements MembersInjector<YandexFindSelectAddressActivity> {

    public final Provider<AddressPresenter> addressStateProvider;

    public YandexFindAddressMembersInjector(Provider<AddressPresenter> addressStateProvider) {
        this.addressStateProvider = addressStateProvider;
    }

    @Override
    public void injectMembers(YandexFindSelectAddressActivity yandexFindSelectAddressActivity) {
        // Null targets fail here, before the provider is ever asked for a presenter.
        Objects.requireNonNull(yandexFindSelectAddressActivity, "Cannot inject members into a null reference");
        yandexFindSelectAddressActivity.presenter = addressStateProvider.get();
    }
}
