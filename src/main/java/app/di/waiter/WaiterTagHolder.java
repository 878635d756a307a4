package app.di.waiter;

import kotlin.reflect.KProperty;
import ru.cynetro.foodle.ui.waiter.WaiterActivity;

/**
 * Stateless runnable shared through INSTANCE; it only reads WaiterActivity.viewProperties.
 */
public final class WaiterTagHolder implements Runnable {
    public static final WaiterTagHolder INSTANCE = new WaiterTagHolder();

    @Override
    public final void run() {
        // Only reads the activity's property table; nothing else happens here.
        KProperty<Object>[] kPropertyArr = WaiterActivity.viewProperties;
    }
}
