/*
 * Rx mapper that returns a BaseResponse's data cast to Order; data of any other type makes the
 * cast throw.
 */
package app.booking

import app.model.BaseResponse
import app.model.Order
import io.reactivex.functions.Function

object ConfigStateMapper: Function<BaseResponse<*>, Order> {
    override fun apply(response: BaseResponse<*>): Order {
        return response.data as Order //Todo Переделать в Response
    }
}
