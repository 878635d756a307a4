package app.booking

import app.model.BaseResponse
import f.b.r.g_2

object BooleanDataMapper : g_2<BaseResponse<Boolean?>, Boolean?> {
    /**
     * Returns the response value, which may be null.
     */
    override fun a(it: BaseResponse<Boolean?>) = it.data
}
