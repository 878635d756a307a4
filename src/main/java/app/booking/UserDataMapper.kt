/*
 * Rx mapper that returns a BaseResponse's data as Cart, without the relay side effect that
 * SaveAndPassMapper adds.
 */
package app.booking

import app.model.BaseResponse
import app.model.Cart
import io.reactivex.functions.Function

object UserDataMapper: Function<BaseResponse<*>, Cart> {
    override fun apply(response: BaseResponse<*>): Cart {
        return response.data as Cart //Todo Переделать в Response
    }
}
