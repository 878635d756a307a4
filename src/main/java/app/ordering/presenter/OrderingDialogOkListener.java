/*
 * Dialog click listener that reads OrderingActivity's static launcher field and then dismisses the
 * dialog.
 */
package app.ordering.presenter;

import android.content.DialogInterface;

import ru.cynetro.foodle.ui.ordering.OrderingActivity;

/**
 * Dismisses the dialog.
 */
public final class OrderingDialogOkListener implements DialogInterface.OnClickListener {
    public static final OrderingDialogOkListener INSTANCE = new OrderingDialogOkListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final OrderingActivity.Launcher launcher = OrderingActivity.launcher;

        // The which index is never read, so any button dismisses the dialog.
        dialog.dismiss();
    }
}
