/*
 * Shared stateless click listener that closes the dialog whichever button is pressed; the button
 * index i is ignored.
 */
package app.di.waiter;

import android.content.DialogInterface;

public final class WaiterDismissListener implements DialogInterface.OnClickListener {
    public static final WaiterDismissListener INSTANCE = new WaiterDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
