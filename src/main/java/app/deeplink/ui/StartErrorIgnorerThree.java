/*
 * Shared stateless Consumer whose accept ignores every Throwable, so errors routed here vanish
 * silently.
 */
package app.deeplink.ui;

import io.reactivex.functions.Consumer;

public final class StartErrorIgnorerThree implements Consumer<Throwable> {
    public static final StartErrorIgnorerThree INSTANCE = new StartErrorIgnorerThree();

    @Override
    public final void accept(Throwable th) {
    }
}
