package app.personaldata.di

import app.model.BaseResponse
import app.model.BindCard
import app.model.BindingResponse
import app.model.Profile
import io.reactivex.functions.BiFunction

/**
 * Pairs the profile with the list of its bound cards.
 */
object ProfileCardsZipper : BiFunction<Profile, BaseResponse<BindingResponse>, Pair<Profile, List<BindCard>>> {

    /**
     * Reads cards.data without checks, so a response with no data throws here.
     */
    override fun apply(profile: Profile, cards: BaseResponse<BindingResponse>): Pair<Profile, List<BindCard>> {
        return Pair(profile, cards.data!!.bindings)
    }
}
