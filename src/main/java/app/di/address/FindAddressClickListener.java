/*
 * Shared click listener for the address screen whose onClick changes nothing: neither the view nor
 * any activity state is touched.
 */
package app.di.address;

import android.view.View;

import ru.cynetro.foodle.ui.findselectaddress.FindSelectAddressActivity;

/** Click listener for FindSelectAddressActivity. */
public final class FindAddressClickListener implements View.OnClickListener {

    public static final FindAddressClickListener INSTANCE = new FindAddressClickListener();

    @Override
    public final void onClick(View view) {
        // intentionally empty
        int x = FindSelectAddressActivity.INITIAL_VALUE;
    }
}
