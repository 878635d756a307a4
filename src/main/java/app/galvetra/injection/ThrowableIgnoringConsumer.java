package app.galvetra.injection;

import f.b.r.e_2;

// Error callback that ignores the received throwable.
public final class ThrowableIgnoringConsumer implements e_2 {
    public static final ThrowableIgnoringConsumer INSTANCE = new ThrowableIgnoringConsumer();

    @Override
    public final void d(Object obj) {
        // The cast throws ClassCastException if the argument is not a Throwable; otherwise the
        // value is dropped.
        Throwable th = (Throwable) obj;
    }
}
