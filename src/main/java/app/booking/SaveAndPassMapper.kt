/*
 * Casts response data to Cart, pushes it into the repository's relayCart as a side effect, and
 * then returns it downstream.
 */
package app.booking

import app.model.BaseResponse
import app.model.Cart
import io.reactivex.functions.Function

class SaveAndPassMapper(val screen: AppRepository) : Function<BaseResponse<*>, Cart> {
    override fun apply(response: BaseResponse<*>): Cart {
        screen.relayCart.accept(response.data as Cart)
        return response.data as Cart
    }
}
