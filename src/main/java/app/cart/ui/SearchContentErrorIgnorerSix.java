/*
 * Shared stateless Consumer whose accept ignores every Throwable, so errors routed here vanish
 * without trace.
 */
package app.cart.ui;

import io.reactivex.functions.Consumer;

public final class SearchContentErrorIgnorerSix implements Consumer<Throwable> {
    public static final SearchContentErrorIgnorerSix INSTANCE = new SearchContentErrorIgnorerSix();

    @Override
    public final void accept(Throwable th) {
    }
}
