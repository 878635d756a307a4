/*
 * RxJava map step that unwraps a BaseResponse to its list of UserAddress data, which may be null.
 */
package app.booking

import app.model.BaseResponse
import app.model.UserAddress
import io.reactivex.functions.Function

object ListBodyMapper : Function<BaseResponse<List<UserAddress>?>, List<UserAddress>?> {
    override fun apply(it: BaseResponse<List<UserAddress>?>) = it.data
}
