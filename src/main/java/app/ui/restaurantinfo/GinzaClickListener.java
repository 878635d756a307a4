/*
 * Dialog button callback shared through INSTANCE. Any button dismisses the dialog, whatever its
 * whichButton value, and nothing else happens.
 */
package app.ui.restaurantinfo;

import android.content.DialogInterface;

public final class GinzaClickListener implements DialogInterface.OnClickListener {
    public static final GinzaClickListener INSTANCE = new GinzaClickListener();

    public GinzaClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
    }
}
