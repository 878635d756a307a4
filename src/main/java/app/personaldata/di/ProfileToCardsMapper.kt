/*
 * Second step of ProfileEditPresenter.loadProfile: for each loaded profile, flatMap calls apply to
 * start the bound-cards request, and ProfileCardsZipper pairs its result with that profile.
 */
package app.personaldata.di

import app.model.BaseResponse
import app.model.BindingResponse
import app.model.Profile
import io.reactivex.ObservableSource
import io.reactivex.functions.Function

/**
 * Loads the bound cards once the profile is there.
 */
class ProfileToCardsMapper(private val presenter: ProfileEditPresenter) : Function<Profile, ObservableSource<BaseResponse<BindingResponse>>> {

    override fun apply(t: Profile): ObservableSource<BaseResponse<BindingResponse>> {
        return presenter.acquiringRepository.loadBindings().toObservable()
    }
}
