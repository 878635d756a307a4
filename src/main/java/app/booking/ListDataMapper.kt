/*
 * Unwraps a BaseResponse to its list of Order data for an Rx map; may be null.
 */
package app.booking

import app.model.BaseResponse
import app.model.Order
import io.reactivex.functions.Function

object ListDataMapper : Function<BaseResponse<List<Order>?>, List<Order>?> {
    override fun apply(it: BaseResponse<List<Order>?>) = it.data
}
