package app.ui.restaurantinfo;

import android.content.DialogInterface;

/**
 * Dialog dismiss callback that performs no action; shared through the single INSTANCE.
 */
public final class GinzaDismissListener implements DialogInterface.OnDismissListener {
    public static final GinzaDismissListener INSTANCE = new GinzaDismissListener();

    public GinzaDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
    }
}
