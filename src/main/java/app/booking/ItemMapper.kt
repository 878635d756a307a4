package app.booking

import app.model.BaseResponse
import app.model.Order
import f.b.r.g_2

/**
 * Casts the response payload to Order; a payload of any other type throws ClassCastException
 * instead of passing through.
 */
object ItemMapper : g_2<BaseResponse, Any> {
    override fun a(t: BaseResponse): Any {
        return t.data as Order
    }
}
