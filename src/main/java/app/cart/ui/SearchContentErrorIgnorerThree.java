/*
 * Shared stateless Consumer whose accept ignores every Throwable, so errors routed here vanish
 * without trace.
 */
package app.cart.ui;

import io.reactivex.functions.Consumer;

public final class SearchContentErrorIgnorerThree implements Consumer<Throwable> {
    public static final SearchContentErrorIgnorerThree INSTANCE = new SearchContentErrorIgnorerThree();

    @Override
    public final void accept(Throwable th) {
    }
}
