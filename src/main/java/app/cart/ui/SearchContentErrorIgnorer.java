/*
 * Shared stateless Consumer whose accept ignores every Throwable, so errors routed here vanish
 * without trace.
 */
package app.cart.ui;

import io.reactivex.functions.Consumer;

public final class SearchContentErrorIgnorer implements Consumer<Throwable> {
    public static final SearchContentErrorIgnorer INSTANCE = new SearchContentErrorIgnorer();

    @Override
    public final void accept(Throwable th) {
    }
}
