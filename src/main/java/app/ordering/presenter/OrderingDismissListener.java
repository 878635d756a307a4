package app.ordering.presenter;

import android.content.DialogInterface;

import ru.cynetro.foodle.ui.ordering.OrderingActivity;

/**
 * Dismiss listener that only loads the launcher of {@link OrderingActivity}.
 */
public final class OrderingDismissListener implements DialogInterface.OnDismissListener {
    public static final OrderingDismissListener INSTANCE = new OrderingDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Shared instance; dismissing only reads the static launcher field and starts nothing.
        final OrderingActivity.Launcher launcher = OrderingActivity.launcher;
    }
}
