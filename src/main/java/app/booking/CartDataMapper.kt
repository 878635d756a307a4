package app.booking

import app.model.BaseResponse
import app.model.Cart
import f.b.r.g_2

object CartDataMapper : g_2<BaseResponse<Cart?>, Cart?> {
    /**
     * Returns the response body, which may be null.
     */
    override fun a(it: BaseResponse<Cart?>) = it.data
}
