package app.personaldata.di

import app.model.BaseResponse
import app.client.core.booking.model.BindingModel
import app.model.BindingResponse
import app.model.Profile
import io.reactivex.functions.BiFunction

/**
 * Pairs the profile with the list of its bound cards.
 */
object ProfileCardsZipper : BiFunction<Profile, BaseResponse<BindingResponse>, Pair<Profile, List<BindingModel>>> {

    /**
     * Reads cards.data without checks, so a response with no data throws here.
     */
    override fun apply(profile: Profile, cards: BaseResponse<BindingResponse>): Pair<Profile, List<BindingModel>> {
        return Pair(profile, cards.data.bindings)
    }
}
