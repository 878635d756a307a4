/*
 * No-argument function object that calls the fragment's onDismissAction each time it is invoked.
 */
package app.main.home

import ru.cynetro.foodle.ui.main.MainFragment

class MainFragmentUpdateAction(private val fragment: MainFragment) : () -> Unit {
    override fun invoke() {
        fragment.onDismissAction()
    }
}
