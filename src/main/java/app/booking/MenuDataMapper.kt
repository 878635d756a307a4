/*
 * Rx mapper that returns a BaseResponse's data as ReviewResponse; data of any other type makes the
 * cast throw.
 */
package app.booking

import app.model.BaseResponse
import app.model.ReviewResponse
import io.reactivex.functions.Function

object MenuDataMapper: Function<BaseResponse<*>, ReviewResponse> {
    override fun apply(response: BaseResponse<*>): ReviewResponse {
        return response.data as ReviewResponse
    }
}
