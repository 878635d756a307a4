/*
 * Supplies a single reusable Throwable consumer whose accept ignores the error entirely and never
 * rethrows.
 */
package app.cart.order;

import io.reactivex.functions.Consumer;

/** Silent error discarder. */
public final class SilentErrorDiscarder implements Consumer<Throwable> {

    public static final SilentErrorDiscarder INSTANCE = new SilentErrorDiscarder();

    @Override
    public final void accept(Throwable throwable) {
        // ignore
    }
}
