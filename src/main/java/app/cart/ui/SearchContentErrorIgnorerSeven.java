/*
 * Shared stateless Consumer whose accept ignores every Throwable, so errors routed here vanish
 * without trace.
 */
package app.cart.ui;

import io.reactivex.functions.Consumer;

public final class SearchContentErrorIgnorerSeven implements Consumer<Throwable> {
    public static final SearchContentErrorIgnorerSeven INSTANCE = new SearchContentErrorIgnorerSeven();

    @Override
    public final void accept(Throwable th) {
    }
}
