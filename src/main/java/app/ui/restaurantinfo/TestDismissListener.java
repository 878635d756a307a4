/*
 * Dialog dismiss callback shared through INSTANCE. On dismiss it reads the Companion of
 * TestRestaurantInfoActivity into a local and takes no other action.
 */
package app.ui.restaurantinfo;

import android.content.DialogInterface;

import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity;

public final class TestDismissListener implements DialogInterface.OnDismissListener {
    public static final TestDismissListener INSTANCE = new TestDismissListener();

    public TestDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        TestRestaurantInfoActivity.Companion companion = TestRestaurantInfoActivity.Companion;
    }
}
