/*
 * Unwraps a BaseResponse to its data, a nullable list of WhiteLabelConfig entries that may
 * themselves be null.
 */
package app.booking

import app.model.BaseResponse
import app.model.WhiteLabelConfig
import io.reactivex.functions.Function

object ListPayloadMapper : Function<BaseResponse<List<WhiteLabelConfig?>?>, List<WhiteLabelConfig?>?> {
    override fun apply(it: BaseResponse<List<WhiteLabelConfig?>?>) = it.data
}
