/*
 * Shared listener called when a YandexMapAddressActivity dialog is dismissed; onDismiss changes
 * neither the dialog nor any activity state, so dismissal has no further effect.
 */
package app.di.address;

import android.content.DialogInterface;

import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity;

/** Dismiss listener for YandexMapAddressActivity. */
public final class YandexMapOnDismissListener implements DialogInterface.OnDismissListener {

    public static final YandexMapOnDismissListener INSTANCE = new YandexMapOnDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        int rid = YandexMapAddressActivity.NO_REST_ID;
    }
}
