/*
 * Callback that sets the bottom navigation's selected item to the search tab and does nothing
 * else.
 */
package app.ui.main

import foodle.platform.a0d5.R
import ru.cynetro.foodle.ui.MainActivity

class SelectSearchTabAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        val bottomNavFragment = activity.bottomNavigationView
        bottomNavFragment.selectedItemId = R.id.search_dest
    }
}
