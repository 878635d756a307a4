package app.booking

import app.model.ActiveOrders
import app.model.BaseResponse
import f.b.r.g_2

/**
 * Narrows the return type to ActiveOrders; a payload of another type throws ClassCastException.
 */
object RecordMapper : g_2<BaseResponse, Any> {
    override fun a(t: BaseResponse): ActiveOrders {
        return t.data as ActiveOrders
    }
}
