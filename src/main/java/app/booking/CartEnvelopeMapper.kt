/*
 * Unwraps a BaseResponse to the Cart in its data field, which may be null.
 */
package app.booking

import app.model.BaseResponse
import app.model.Cart
import io.reactivex.functions.Function

object CartEnvelopeMapper : Function<BaseResponse<Cart?>, Cart?> {
    override fun apply(it: BaseResponse<Cart?>) = it.data
}
