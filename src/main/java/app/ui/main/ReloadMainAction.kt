/*
 * Callback that reloads the profile through the activity's presenter, with the same effect as
 * MainCartAction.
 */
package app.ui.main

import ru.cynetro.foodle.ui.MainActivity

class ReloadMainAction(private val activity: MainActivity) : () -> Unit {
    override fun invoke() {
        activity.presenter.loadProfile()
    }
}
