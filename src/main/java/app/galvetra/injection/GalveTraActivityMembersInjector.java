package app.galvetra.injection;

import java.util.Objects;

import dagger.MembersInjector;
import javax.inject.Provider;
import ru.cynetro.foodle.ui.galvetra.GalveTraActivity;

// Injects the presenter and adapter into GalveTraActivity.
public final class GalveTraActivityMembersInjector implements MembersInjector<GalveTraActivity> {
    public final Provider<GalveTraPresenter> presenterProvider;
    public final Provider<GalveTraAdapter> helperProvider;

    /**
     * The first provider supplies the presenter and the second supplies the adapter stored in
     * galveTraAdapter.
     */
    public GalveTraActivityMembersInjector(Provider<GalveTraPresenter> provider, Provider<GalveTraAdapter> provider2) {
        this.presenterProvider = provider;
        this.helperProvider = provider2;
    }

    @Override
    public void injectMembers(GalveTraActivity galveTraActivity) {
        if (galveTraActivity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() on the providers again, so injecting twice assigns whatever
        // instances the providers hand out at that time.
        galveTraActivity.presenter = this.presenterProvider.get();
        galveTraActivity.galveTraAdapter = this.helperProvider.get();
    }
}
