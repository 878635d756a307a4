package app.personaldata.di

import app.model.Profile
import io.reactivex.functions.Consumer

/**
 * Hides the progress once the profile was saved.
 */
class ProfileLoadFinishedConsumer(private val presenter: ProfileEditPresenter) : Consumer<Profile> {

    /**
     * Only hides the progress; the returned profile is not stored.
     */
    override fun accept(t: Profile) {
        presenter.getView().setProgressVisible(false)
    }

}
