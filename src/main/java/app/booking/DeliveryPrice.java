package app.booking;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Shared consumer for the subscription of a cart change; it receives the Disposable and neither
 * stores nor disposes it.
 */
public final class DeliveryPrice implements Consumer {
    /**
     * One shared instance serves every subscription, since accept keeps no state.
     */
    public static final DeliveryPrice INSTANCE = new DeliveryPrice();

    @Override
    public final void accept(Object o) {
        // Passing another type throws ClassCastException.
        Disposable disposable = (Disposable) o;
    }
}
