/*
 * RxJava map step that unwraps a BaseResponse of RestaurantInfo to its data, which may be null.
 */
package app.booking

import app.model.BaseResponse
import app.model.RestaurantInfo
import io.reactivex.functions.Function

object BonusDataMapper : Function<BaseResponse<RestaurantInfo?>, RestaurantInfo?> {
    override fun apply(it: BaseResponse<RestaurantInfo?>) = it.data
}
