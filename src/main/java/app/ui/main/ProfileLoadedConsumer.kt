/*
 * Success handler for the profile request: casts the emitted value to Profile and shows it in the
 * view.
 */
package app.ui.main

import app.model.Profile
import io.reactivex.functions.Consumer

class ProfileLoadedConsumer(val presenter: MainPresenter) : Consumer<Any> {

    override fun accept(t: Any?) {
        val profile = t as Profile

        presenter.getView().showProfile(profile)
    }
}
