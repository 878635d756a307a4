package app.booking

import app.model.BaseResponse
import app.model.TokenRequest
import f.b.r.g_2

object ProfileResultMapper : g_2<BaseResponse<TokenRequest?>, TokenRequest?> {
    /**
     * Returns the response body, which may be null.
     */
    override fun a(it: BaseResponse<TokenRequest?>) = it.data
}
