/*
 * Shared stateless Consumer whose accept ignores every Throwable, so errors routed here vanish
 * silently.
 */
package app.deeplink.ui;

import io.reactivex.functions.Consumer;

public final class StartErrorIgnorerFive implements Consumer<Throwable> {
    public static final StartErrorIgnorerFive INSTANCE = new StartErrorIgnorerFive();

    @Override
    public final void accept(Throwable th) {
    }
}
