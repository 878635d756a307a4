/*
 * Shared click listener for YandexMapAddressActivity whose onClick makes no change to the view or
 * the activity.
 */
package app.di.address;

import android.view.View;

import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity;

/** Click listener for YandexMapAddressActivity. */
public final class YandexMapClickListener2 implements View.OnClickListener {

    public static final YandexMapClickListener2 INSTANCE = new YandexMapClickListener2();

    @Override
    public final void onClick(View view) {
        // intentionally empty
        int rid = YandexMapAddressActivity.NO_REST_ID;
    }
}
