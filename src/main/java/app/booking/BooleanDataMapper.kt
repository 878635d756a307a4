/*
 * RxJava map step that returns the Boolean data of a BaseResponse, possibly null.
 */
package app.booking

import app.model.BaseResponse
import io.reactivex.functions.Function

object BooleanDataMapper : Function<BaseResponse<Boolean?>, Boolean?> {
    override fun apply(it: BaseResponse<Boolean?>) = it.data
}
