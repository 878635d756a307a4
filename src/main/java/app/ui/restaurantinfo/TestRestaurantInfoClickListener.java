/*
 * Dialog button callback shared through INSTANCE. For any button it reads
 * TestRestaurantInfoActivity's Companion and then dismisses the dialog; whichButton is not
 * examined.
 */
package app.ui.restaurantinfo;

import android.content.DialogInterface;

import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity;

public final class TestRestaurantInfoClickListener implements DialogInterface.OnClickListener {
    public static final TestRestaurantInfoClickListener INSTANCE = new TestRestaurantInfoClickListener();

    public TestRestaurantInfoClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialog, int whichButton) {
        TestRestaurantInfoActivity.Companion companion = TestRestaurantInfoActivity.Companion;
        // Dismissal happens for every button value alike, since no branch depends on whichButton.
        dialog.dismiss();
    }
}
