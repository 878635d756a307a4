package app.di.address;

import java.util.Objects;

import ru.cynetro.foodle.ui.findselectaddress.YandexFindSelectAddressActivity;

/** Injects AddressPresenter into YandexFindSelectAddressActivity. */
public final class YandexFindAddressMembersInjector implements e.a<YandexFindSelectAddressActivity> {

    /**
     * Queried on every injection, so each activity receives its own presenter unless the provider
     * caches one.
     */
    public final g.a.a<AddressPresenter> addressStateProvider;

    public YandexFindAddressMembersInjector(g.a.a<AddressPresenter> addressStateProvider) {
        this.addressStateProvider = addressStateProvider;
    }

    @Override
    public void a(YandexFindSelectAddressActivity yandexFindSelectAddressActivity) {
        // A null activity fails here with this message before the provider is called.
        Objects.requireNonNull(yandexFindSelectAddressActivity, "Cannot inject members into a null reference");
        // Overwrites any presenter the activity already holds.
        yandexFindSelectAddressActivity.presenter = addressStateProvider.get();
    }
}
