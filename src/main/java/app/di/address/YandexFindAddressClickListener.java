/*
 * Single shared click listener for YandexFindSelectAddressActivity; onClick leaves the clicked
 * view and the activity's state untouched, so a click has no effect.
 */
package app.di.address;

import android.view.View;

import ru.cynetro.foodle.ui.findselectaddress.YandexFindSelectAddressActivity;

/** Click listener for YandexFindSelectAddressActivity. */
public final class YandexFindAddressClickListener implements View.OnClickListener {

    public static final YandexFindAddressClickListener INSTANCE = new YandexFindAddressClickListener();

    @Override
    public final void onClick(View view) {
        // intentionally empty
        int x = YandexFindSelectAddressActivity.DEFAULT_VALUE;
    }
}
