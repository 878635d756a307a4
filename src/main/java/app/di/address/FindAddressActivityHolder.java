package app.di.address;

import d.f.a.e.k.a.b_2;
import ru.cynetro.foodle.ui.findselectaddress.FindSelectAddressActivity;

/** Holder for FindSelectAddressActivity reference. */
public final class FindAddressActivityHolder implements b_2 {

    /**
     * Keeps a strong reference to the activity for as long as this holder lives.
     */
    public final FindSelectAddressActivity activity;

    public FindAddressActivityHolder(FindSelectAddressActivity activity) {
        this.activity = activity;
    }
}
