/*
 * RxJava map step that unwraps a BaseResponse to its BookingInfo data, possibly null.
 */
package app.booking

import app.model.BaseResponse
import app.model.BookingInfo
import io.reactivex.functions.Function

object ProductDataMapper : Function<BaseResponse<BookingInfo?>, BookingInfo?> {
    override fun apply(it: BaseResponse<BookingInfo?>) = it.data
}
