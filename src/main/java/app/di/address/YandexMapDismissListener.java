/*
 * Shared dialog button listener for YandexMapAddressActivity that closes the dialog on any click.
 */
package app.di.address;

import android.content.DialogInterface;

import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity;

/** Dialog click listener for YandexMapAddressActivity that dismisses the dialog. */
public final class YandexMapDismissListener implements DialogInterface.OnClickListener {

    public static final YandexMapDismissListener INSTANCE = new YandexMapDismissListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int rid = YandexMapAddressActivity.NO_REST_ID;
        // Dismisses whichever button index arrives in i; no other state changes.
        dialogInterface.dismiss();
    }
}
