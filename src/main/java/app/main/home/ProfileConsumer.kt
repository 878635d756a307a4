/*
 * Stores the loaded profile on the presenter, marks the profile as loaded, then has the view show
 * the profile's bonuses.
 */
package app.main.home

import app.model.Profile
import io.reactivex.functions.Consumer

class ProfileConsumer(private val presenter : MainPresenter) : Consumer<Profile> {

    override fun accept(profile: Profile) {

        presenter.userProfile = profile
        presenter.profileLoaded = true
        presenter.getView().showBonuses(profile)
    }
}
