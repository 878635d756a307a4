/*
 * RxJava map step that unwraps a BaseResponse to its WhiteLabelConfig data, which may be null.
 */
package app.booking

import app.model.BaseResponse
import app.model.WhiteLabelConfig
import io.reactivex.functions.Function

object CheckoutDataMapper : Function<BaseResponse<WhiteLabelConfig?>, WhiteLabelConfig?> {
    override fun apply(it: BaseResponse<WhiteLabelConfig?>) = it.data
}
