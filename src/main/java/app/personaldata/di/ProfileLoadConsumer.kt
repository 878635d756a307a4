/*
 * Receives the zipped profile and card list from loadProfile and fills the view.
 */
package app.personaldata.di

import app.model.BindCard
import app.model.Profile
import io.reactivex.functions.Consumer

/**
 * Shows the loaded profile and, if there are any, its cards.
 */
class ProfileLoadConsumer(private val presenter: ProfileEditPresenter) : Consumer<Pair<Profile, List<BindCard>>> {

    override fun accept(t: Pair<Profile, List<BindCard>>) {
        presenter.getView().setProgressVisible(false)
        presenter.getView().showProfile(t.first)
        // updateProfile reads the city from this value, and while it is null, saves are skipped.
        presenter.profile = t.first
        // An empty list skips showCards.
        if (t.second.isNotEmpty()) {
            presenter.getView().showCards(t.second)
        }
    }
}
