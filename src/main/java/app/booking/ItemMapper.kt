/*
 * Unwraps a response's data as an Order; data of any other type makes the cast throw.
 */
package app.booking

import app.model.BaseResponse
import app.model.Order
import io.reactivex.functions.Function

object ItemMapper : Function<BaseResponse<*>, Order> {
    override fun apply(t: BaseResponse<*>): Order {
        return t.data as Order
    }
}
