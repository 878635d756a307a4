package app.booking

import app.model.BaseResponse
import f.b.r.g_2

object IntegerDataMapper : g_2<BaseResponse<Int?>, Int?> {
    /**
     * Returns the response value, which may be null.
     */
    override fun a(it: BaseResponse<Int?>) = it.data
}
