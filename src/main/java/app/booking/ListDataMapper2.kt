/*
 * Rx mapper that unwraps response data as List<RestaurantShort>; element types go unchecked, so a
 * wrong element fails only when it is used.
 */
package app.booking

import app.model.BaseResponse
import app.model.RestaurantShort
import io.reactivex.functions.Function

object ListDataMapper2: Function<BaseResponse<*>, List<RestaurantShort>> {
    override fun apply(response: BaseResponse<*>): List<RestaurantShort> {
        return response.data as List<RestaurantShort>
    }
}
