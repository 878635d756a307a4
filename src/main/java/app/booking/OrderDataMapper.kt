/*
 * Unwraps a BaseResponse to the Profile in its data field, possibly null.
 */
package app.booking

import app.model.BaseResponse
import app.model.Profile
import io.reactivex.functions.Function

object OrderDataMapper : Function<BaseResponse<Profile?>, Profile?> {
    override fun apply(it: BaseResponse<Profile?>) = it.data
}
