package app.booking

import app.model.BaseResponse
import app.model.RestaurantInfo
import f.b.r.g_2

object BonusDataMapper : g_2<BaseResponse<RestaurantInfo?>, RestaurantInfo?> {
    /**
     * Returns the response body, which may be null.
     */
    override fun a(it: BaseResponse<RestaurantInfo?>) = it.data
}
