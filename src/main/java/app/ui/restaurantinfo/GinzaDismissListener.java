package app.ui.restaurantinfo;

import android.content.DialogInterface;

import kotlin.reflect.KProperty;
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity;

/**
 * Dialog dismiss callback that performs no action beyond reading a static field; shared through
 * the single INSTANCE.
 */
public final class GinzaDismissListener implements DialogInterface.OnDismissListener {
    public static final GinzaDismissListener INSTANCE = new GinzaDismissListener();

    public GinzaDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        // Only touches the static array, which can force class initialization of
        // GinzaRestaurantInfoActivity; the value is discarded.
        KProperty<Object>[] delegatedProperties = GinzaRestaurantInfoActivity.propertyDelegates;
    }
}
