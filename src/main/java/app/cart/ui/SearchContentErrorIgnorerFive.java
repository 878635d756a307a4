/*
 * Shared stateless Consumer whose accept ignores every Throwable, so errors routed here vanish
 * without trace.
 */
package app.cart.ui;

import io.reactivex.functions.Consumer;

public final class SearchContentErrorIgnorerFive implements Consumer<Throwable> {
    public static final SearchContentErrorIgnorerFive INSTANCE = new SearchContentErrorIgnorerFive();

    @Override
    public final void accept(Throwable th) {
    }
}
