package app.di.waiter;

import android.content.DialogInterface;

import kotlin.reflect.KProperty;
import ru.cynetro.foodle.ui.waiter.WaiterActivity;

/**
 * Shared dialog click listener that closes the dialog whatever button index is passed.
 */
public final class WaiterDismissListener implements DialogInterface.OnClickListener {
    public static final WaiterDismissListener INSTANCE = new WaiterDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Reads the property table only; the value is unused before dismissing.
        KProperty<Object>[] kPropertyArr = WaiterActivity.viewProperties;
        dialogInterface.dismiss();
    }
}
