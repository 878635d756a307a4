/*
 * A function object that forwards to the test restaurant activity's back-press handling.
 */
package app.ui.restaurantinfo

import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

class TestBackPressedAction(
    private val activity: TestRestaurantInfoActivity
) : () -> Unit {

    override fun invoke() {
        activity.onBackPressed()
    }
}
