/*
 * Unwraps a BaseResponse to its TokenRequest data for an Rx map; may be null.
 */
package app.booking

import app.model.BaseResponse
import app.model.TokenRequest
import io.reactivex.functions.Function

object ProfileResultMapper : Function<BaseResponse<TokenRequest?>, TokenRequest?> {
    override fun apply(it: BaseResponse<TokenRequest?>) = it.data
}
