/*
 * Stores a loaded Profile on the presenter, marks it as loaded and shows it; the input must be a
 * Profile, or the cast throws.
 */
package app.main.home

import app.model.Profile
import io.reactivex.functions.Consumer

class ProfileLoadHandler(private val presenter: MainPresenter) : Consumer<Any?> {
    override fun accept(profile: Any?) {
        profile as Profile
        presenter.userProfile = profile

        presenter.profileLoaded = true
        presenter.getView().showProfile(profile)
    }
}
