/*
 * Dialog click listener that reads OrderActivity's static Launcher field and then dismisses the
 * dialog.
 */
package app.order.callbacks;

import android.content.DialogInterface;

import ru.cynetro.foodle.ui.order.OrderActivity;

/**
 * Dismisses the dialog.
 */
public final class OrderDialogClickListener implements DialogInterface.OnClickListener {
    public static final OrderDialogClickListener INSTANCE = new OrderDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        final OrderActivity.Launcher launcher = OrderActivity.Launcher;

        // The button index in which is ignored, so every button dismisses the dialog.
        dialog.dismiss();
    }
}
