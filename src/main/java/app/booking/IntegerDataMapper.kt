/*
 * Unwraps a BaseResponse to its Int data for an Rx map; may be null.
 */
package app.booking

import app.model.BaseResponse
import io.reactivex.functions.Function

object IntegerDataMapper : Function<BaseResponse<Int?>, Int?> {
    override fun apply(it: BaseResponse<Int?>) = it.data
}
