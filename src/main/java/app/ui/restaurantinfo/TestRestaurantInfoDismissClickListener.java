/*
 * Dialog button callback shared through INSTANCE. Whatever button is pressed, it reads the
 * Companion of TestRestaurantInfoActivity and then dismisses the dialog.
 */
package app.ui.restaurantinfo;

import android.content.DialogInterface;

import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity;

public final class TestRestaurantInfoDismissClickListener implements DialogInterface.OnClickListener {
    public static final TestRestaurantInfoDismissClickListener INSTANCE = new TestRestaurantInfoDismissClickListener();

    public TestRestaurantInfoDismissClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        TestRestaurantInfoActivity.Companion companion = TestRestaurantInfoActivity.Companion;
        // whichButton is never checked, so positive, negative and neutral buttons all reach this
        // dismiss.
        dialog.dismiss();
    }
}
