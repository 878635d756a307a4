/*
 * Stateless RxJava Consumer, shared through INSTANCE, that swallows errors without logging or
 * rethrowing them.
 */
package app.galvetra.injection;

import io.reactivex.functions.Consumer;

// Error callback that ignores the received throwable.
public final class ThrowableIgnoringConsumer implements Consumer {
    public static final ThrowableIgnoringConsumer INSTANCE = new ThrowableIgnoringConsumer();

    @Override
    public final void accept(Object obj) {
        // A non-Throwable argument fails this cast with a ClassCastException.
        Throwable th = (Throwable) obj;
    }
}
