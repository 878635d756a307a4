package app.booking

import app.model.BaseResponse
import app.model.BookingInfo
import f.b.r.g_2

object ProductDataMapper : g_2<BaseResponse<BookingInfo?>, BookingInfo?> {
    /**
     * Returns the response body, which may be null.
     */
    override fun a(it: BaseResponse<BookingInfo?>) = it.data
}
