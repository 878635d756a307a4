/*
 * Unwraps a response's data as ActiveOrders; data of any other type makes the cast throw at
 * runtime.
 */
package app.booking

import app.model.ActiveOrders
import app.model.BaseResponse
import io.reactivex.functions.Function

object RecordMapper : Function<BaseResponse<*>, ActiveOrders> {
    override fun apply(t: BaseResponse<*>): ActiveOrders {
        return t.data as ActiveOrders
    }
}
