/*
 * RxJava map step returning the LikedProduct list from a BaseResponse's data, which may be null.
 */
package app.booking

import app.model.BaseResponse
import app.model.LikedProduct
import io.reactivex.functions.Function

object ListContentMapper : Function<BaseResponse<List<LikedProduct>?>, List<LikedProduct>?> {
    override fun apply(it: BaseResponse<List<LikedProduct>?>) = it.data
}
