/*
 * RxJava map step that unwraps a BaseResponse to the GeneratedShareLink in its data field, which
 * may be null.
 */
package app.booking

import app.model.BaseResponse
import app.model.GeneratedShareLink
import io.reactivex.functions.Function

object ReservationDataMapper : Function<BaseResponse<GeneratedShareLink?>, GeneratedShareLink?> {
    override fun apply(it: BaseResponse<GeneratedShareLink?>) = it.data
}
