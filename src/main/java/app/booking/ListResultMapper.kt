/*
 * RxJava map step that unwraps a BaseResponse to its KitchenType list data, which may be null.
 */
package app.booking

import app.model.BaseResponse
import app.model.KitchenType
import io.reactivex.functions.Function

object ListResultMapper : Function<BaseResponse<List<KitchenType>?>, List<KitchenType>?> {
    override fun apply(it: BaseResponse<List<KitchenType>?>) = it.data
}
