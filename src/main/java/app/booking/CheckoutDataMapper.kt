package app.booking

import app.model.BaseResponse
import app.model.WhiteLabelConfig
import f.b.r.g_2

object CheckoutDataMapper : g_2<BaseResponse<WhiteLabelConfig?>, WhiteLabelConfig?> {
    /**
     * Returns the response body, which may be null.
     */
    override fun a(it: BaseResponse<WhiteLabelConfig?>) = it.data
}
