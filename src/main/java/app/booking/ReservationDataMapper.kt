package app.booking

import app.model.BaseResponse
import app.model.GeneratedShareLink
import f.b.r.g_2

object ReservationDataMapper : g_2<BaseResponse<GeneratedShareLink?>, GeneratedShareLink?> {
    /**
     * Returns the response body, which may be null.
     */
    override fun a(it: BaseResponse<GeneratedShareLink?>) = it.data
}
