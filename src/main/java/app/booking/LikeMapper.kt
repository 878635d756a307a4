/*
 * Reads the like flag from a response whose data must be a LikeResponse, or the cast throws.
 */
package app.booking

import app.model.BaseResponse
import app.model.LikeResponse
import io.reactivex.functions.Function

object LikeMapper : Function<BaseResponse<*>, Boolean> {
    override fun apply(t: BaseResponse<*>): Boolean {
        return (t.data as LikeResponse).like
    }
}
