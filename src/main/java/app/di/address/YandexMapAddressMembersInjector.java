/*
 * Assigns the presenter field of a YandexMapAddressActivity from the AddressPresenter provider,
 * querying it once per injection; whether activities share a presenter depends on that provider.
 */
package app.di.address;

import java.util.Objects;

import javax.inject.Provider;

import dagger.MembersInjector;

import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity;

/** Injects AddressPresenter into YandexMapAddressActivity. */
public final class YandexMapAddressMembersInjector implements MembersInjector<YandexMapAddressActivity> {

    public final Provider<AddressPresenter> addressStateProvider;

    public YandexMapAddressMembersInjector(Provider<AddressPresenter> addressStateProvider) {
        this.addressStateProvider = addressStateProvider;
    }

    @Override
    public void injectMembers(YandexMapAddressActivity yandexMapAddressActivity) {
        // Rejects a null activity before any presenter is requested from the provider.
        Objects.requireNonNull(yandexMapAddressActivity, "Cannot inject members into a null reference");
        yandexMapAddressActivity.presenter = addressStateProvider.get();
    }
}
