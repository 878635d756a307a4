package app.ui.restaurantinfo;

import android.content.DialogInterface;

import kotlin.reflect.KProperty;
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity;

/**
 * Dialog button handler that closes the dialog whatever button was pressed.
 */
public final class GinzaClickListener implements DialogInterface.OnClickListener {
    public static final GinzaClickListener INSTANCE = new GinzaClickListener();

    public GinzaClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        // Reads the static array only; the result is discarded and does not affect dismissal.
        KProperty<Object>[] delegatedProperties = GinzaRestaurantInfoActivity.propertyDelegates;
        dialog.dismiss();
    }
}
