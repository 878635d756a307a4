package app.order.callbacks;

import android.content.DialogInterface;

import ru.cynetro.foodle.ui.order.OrderActivity;

/**
 * Dismiss listener that only loads the launcher of {@link OrderActivity}.
 */
public final class OrderDismissListener implements DialogInterface.OnDismissListener {
    /**
     * Shared instance; dismissing only reads the static launcher field and starts nothing.
     */
    public static final OrderDismissListener INSTANCE = new OrderDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialog) {
        final OrderActivity.Launcher launcher = OrderActivity.Launcher;
    }
}
