package app.booking

import app.model.BaseResponse
import app.model.Order
import f.b.r.g_2

object ListResultMapper : g_2<BaseResponse<List<Order?>?>, List<Order?>?> {
    /**
     * Returns the response list, which may be null.
     */
    override fun a(it: BaseResponse<List<Order?>?>) = it.data
}
