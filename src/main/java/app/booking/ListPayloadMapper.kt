package app.booking

import app.model.BaseResponse
import app.model.WhiteLabelConfig
import f.b.r.g_2

object ListPayloadMapper : g_2<BaseResponse<List<WhiteLabelConfig?>?>, List<WhiteLabelConfig?>?> {
    /**
     * Returns the response list, which may be null.
     */
    override fun a(it: BaseResponse<List<WhiteLabelConfig?>?>) = it.data
}
