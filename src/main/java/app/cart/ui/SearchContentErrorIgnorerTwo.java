/*
 * Shared stateless Consumer whose accept ignores every Throwable, so errors routed here vanish
 * without trace.
 */
package app.cart.ui;

import io.reactivex.functions.Consumer;

public final class SearchContentErrorIgnorerTwo implements Consumer<Throwable> {
    public static final SearchContentErrorIgnorerTwo INSTANCE = new SearchContentErrorIgnorerTwo();

    @Override
    public final void accept(Throwable th) {
    }
}
