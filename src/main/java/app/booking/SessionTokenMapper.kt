/*
 * RxJava map step returning the nullable Order data of a BaseResponse.
 */
package app.booking

import app.model.BaseResponse
import app.model.Order
import io.reactivex.functions.Function

object SessionTokenMapper : Function<BaseResponse<Order?>, Order?> {
    override fun apply(it: BaseResponse<Order?>) = it.data
}
