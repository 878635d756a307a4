/*
 * Shared stateless Consumer whose accept ignores every Throwable, so errors routed here vanish
 * silently.
 */
package app.deeplink.ui;

import io.reactivex.functions.Consumer;

public final class StartErrorIgnorerTwo implements Consumer<Throwable> {
    public static final StartErrorIgnorerTwo INSTANCE = new StartErrorIgnorerTwo();

    @Override
    public final void accept(Throwable th) {
    }
}
