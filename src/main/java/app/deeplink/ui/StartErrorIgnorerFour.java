/*
 * Shared stateless Consumer whose accept ignores every Throwable, so errors routed here vanish
 * silently.
 */
package app.deeplink.ui;

import io.reactivex.functions.Consumer;

public final class StartErrorIgnorerFour implements Consumer<Throwable> {
    public static final StartErrorIgnorerFour INSTANCE = new StartErrorIgnorerFour();

    @Override
    public final void accept(Throwable th) {
    }
}
