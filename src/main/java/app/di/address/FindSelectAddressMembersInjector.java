package app.di.address;

import java.util.Objects;

import ru.cynetro.foodle.ui.findselectaddress.FindSelectAddressActivity;

/** Injects AddressPresenter into FindSelectAddressActivity. */
public final class FindSelectAddressMembersInjector implements e.a<FindSelectAddressActivity> {

    /**
     * Queried on every injection, so each activity gets its own presenter unless the provider
     * caches one.
     */
    public final g.a.a<AddressPresenter> addressStateProvider;

    public FindSelectAddressMembersInjector(g.a.a<AddressPresenter> addressStateProvider) {
        this.addressStateProvider = addressStateProvider;
    }

    @Override
    public void a(FindSelectAddressActivity findSelectAddressActivity) {
        // A null activity fails fast with this message, before any presenter is built.
        Objects.requireNonNull(findSelectAddressActivity, "Cannot inject members into a null reference");
        // Any earlier presenter on the activity is overwritten.
        findSelectAddressActivity.presenter = addressStateProvider.get();
    }
}
