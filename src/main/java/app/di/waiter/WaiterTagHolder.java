package app.di.waiter;

/**
 * Stateless runnable shared through INSTANCE; running it has no effect.
 */
public final class WaiterTagHolder implements Runnable {
    public static final WaiterTagHolder INSTANCE = new WaiterTagHolder();

    @Override
    public final void run() {
        // Nothing happens here: the decompiled body only read the activity's view-delegate
        // table, which Java cannot reach.
    }
}
