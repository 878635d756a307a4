package app.booking

import app.model.BaseResponse
import app.model.Order
import f.b.r.g_2

object SessionPayloadMapper : g_2<BaseResponse<Order?>, Order?> {
    /**
     * Returns the response body, which may be null.
     */
    override fun a(it: BaseResponse<Order?>) = it.data
}
