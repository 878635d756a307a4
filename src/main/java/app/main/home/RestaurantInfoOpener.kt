/*
 * Function object that starts TestRestaurantInfoActivity for the Int it receives, with an empty
 * string as the third argument to createIntent.
 */
package app.main.home

import ru.cynetro.foodle.ui.main.MainFragment
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

class RestaurantInfoOpener(private val fragment: MainFragment) : (Int) -> Unit  {
    override fun invoke(o: Int) {
        fragment.startActivity(TestRestaurantInfoActivity.createIntent(fragment.requireContext(), o, ""))
    }
}
