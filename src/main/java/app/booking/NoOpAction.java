/*
 * Shared RxJava Action for completions that need no handling; run returns at once.
 */
package app.booking;

import io.reactivex.functions.Action;

public final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
        // do nothing
    }
}
