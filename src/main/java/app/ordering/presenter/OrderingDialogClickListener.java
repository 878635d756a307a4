package app.ordering.presenter;

import android.content.DialogInterface;

import ru.cynetro.foodle.ui.ordering.OrderingActivity;

/**
 * Click listener for the ordering dialog that only loads the launcher of {@link OrderingActivity}.
 */
public final class OrderingDialogClickListener implements DialogInterface.OnClickListener {
    public static final OrderingDialogClickListener INSTANCE = new OrderingDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // Shared instance; a click only reads the static launcher field and does not touch the
        // dialog.
        final OrderingActivity.Launcher launcher = OrderingActivity.launcher;
    }
}
