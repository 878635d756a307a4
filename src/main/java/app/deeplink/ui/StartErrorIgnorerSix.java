/*
 * Shared stateless Consumer whose accept ignores every Throwable, so errors routed here vanish
 * silently.
 */
package app.deeplink.ui;

import io.reactivex.functions.Consumer;

public final class StartErrorIgnorerSix implements Consumer<Throwable> {
    public static final StartErrorIgnorerSix INSTANCE = new StartErrorIgnorerSix();

    @Override
    public final void accept(Throwable th) {
    }
}
