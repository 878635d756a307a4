/*
 * Unwraps a response's data as a Cart; data of another type makes the cast throw.
 */
package app.booking

import app.model.BaseResponse
import app.model.Cart
import io.reactivex.functions.Function

object ReservationMapper : Function<BaseResponse<*>, Cart> {
    override fun apply(t: BaseResponse<*>): Cart {
        return t.data as Cart
    }
}
