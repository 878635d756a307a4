/*
 * Dialog button listener that dismisses the clicked dialog whichever button was pressed; the one
 * stateless INSTANCE can be shared.
 */
package app.dialog;

import android.content.DialogInterface;

public final class DismissOnClickListener implements DialogInterface.OnClickListener {
    public static final DismissOnClickListener INSTANCE = new DismissOnClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
