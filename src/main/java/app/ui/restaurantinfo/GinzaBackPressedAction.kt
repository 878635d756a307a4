/*
 * A function object that forwards to the restaurant activity's back-press handling when invoked.
 */
package app.ui.restaurantinfo

import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

class GinzaBackPressedAction(
    private val activity: GinzaRestaurantInfoActivity
) : () -> Unit {

    override fun invoke() {
        activity.onBackPressed()
    }
}
