/*
 * Unwraps a BaseResponse's data as LikeRestaurant for Rx map steps; mismatched data makes the cast
 * throw.
 */
package app.booking

import app.model.BaseResponse
import app.model.LikeRestaurant
import io.reactivex.functions.Function

object OrderDataMapper2: Function<BaseResponse<*>, LikeRestaurant> {
    override fun apply(response: BaseResponse<*>): LikeRestaurant {
        return response.data as LikeRestaurant
    }
}
