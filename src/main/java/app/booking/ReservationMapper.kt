package app.booking

import app.model.BaseResponse
import app.model.Cart
import f.b.r.g_2

/**
 * A payload that is not a Cart throws ClassCastException.
 */
object ReservationMapper : g_2<BaseResponse, Cart> {
    override fun a(t: BaseResponse): Cart {
        return t.data as Cart
    }
}
