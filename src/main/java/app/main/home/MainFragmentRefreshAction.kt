/*
 * No-argument function object that calls the fragment's onDismissAction when invoked.
 */
package app.main.home

import ru.cynetro.foodle.ui.main.MainFragment

class MainFragmentRefreshAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        fragment.onDismissAction()
    }
}
