package app.booking

import app.model.BaseResponse
import io.reactivex.functions.Function

/**
 * Casts response.data unchecked; a non-list payload throws ClassCastException here.
 */
object ListDataMapper2: Function<BaseResponse, List<Favorites>> {
    override fun apply(response: BaseResponse): List<Favorites> {
        return response.data as List<Favorites>
    }
}
