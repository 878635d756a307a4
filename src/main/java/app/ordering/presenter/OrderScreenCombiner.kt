/*
 * Merges restaurant, profile and cart with the card bindings into the data that initialises the
 * ordering screen.
 */
package app.ordering.presenter

import app.model.BaseResponse
import app.model.BindingResponse
import app.model.Cart
import app.model.Profile
import app.model.RestaurantInfo
import io.reactivex.functions.BiFunction

object OrderScreenCombiner : BiFunction<Triple<RestaurantInfo, Profile, Cart>, BaseResponse<*>, OrderingPresenter.InitScreenData> {
    /**
     * The response data is cast to BindingResponse, so a null or any other payload makes the cast
     * throw.
     */
    override fun apply(
        first: Triple<RestaurantInfo, Profile, Cart>,
        bindingResponse: BaseResponse<*>
    ): OrderingPresenter.InitScreenData =
        OrderingPresenter.InitScreenData(
            restaurant = first.first,
            profile = first.second,
            cart = first.third,

            cards = (bindingResponse.data as BindingResponse).bindings
        )

}
