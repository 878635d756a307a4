/*
 * Shared stateless Consumer whose accept ignores every Throwable, so errors routed here vanish
 * without trace.
 */
package app.cart.ui;

import io.reactivex.functions.Consumer;

public final class SearchContentErrorIgnorerFour implements Consumer<Throwable> {
    public static final SearchContentErrorIgnorerFour INSTANCE = new SearchContentErrorIgnorerFour();

    @Override
    public final void accept(Throwable th) {
    }
}
