/*
 * Callback that reloads the profile through the activity's presenter when invoked.
 */
package app.ui.main

import ru.cynetro.foodle.ui.MainActivity

class MainCartAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.presenter.loadProfile()
    }
}
