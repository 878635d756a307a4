/*
 * Provider that returns a newly constructed GalveTraAdapter on every get() call, after the
 * MembersInjector has filled its injectable fields; nothing is kept between calls.
 */
package app.galvetra.injection;

import dagger.MembersInjector;
import javax.inject.Provider;

// Creates a GalveTraAdapter and injects its members.
public final class InjectedInstanceFactory implements Provider {
    public final MembersInjector<GalveTraAdapter> membersInjector;

    public InjectedInstanceFactory(MembersInjector<GalveTraAdapter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public Object get() {
        MembersInjector<GalveTraAdapter> membersInjector = this.membersInjector;
        GalveTraAdapter galveTraAdapter = new GalveTraAdapter();
        // Must follow construction; without it the adapter would be returned with its injected
        // fields still null.
        membersInjector.injectMembers(galveTraAdapter);
        return galveTraAdapter;
    }
}
