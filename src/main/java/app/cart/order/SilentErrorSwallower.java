/*
 * Keeps a single shared Throwable consumer; its accept drops the error and returns without any
 * effect.
 */
package app.cart.order;

import io.reactivex.functions.Consumer;

/** Silent error swallower. */
public final class SilentErrorSwallower implements Consumer<Throwable> {

    public static final SilentErrorSwallower INSTANCE = new SilentErrorSwallower();

    @Override
    public final void accept(Throwable throwable) {
        // ignore
    }
}
