package app.booking

import app.model.BaseResponse
import app.model.Profile
import f.b.r.g_2

object OrderDataMapper : g_2<BaseResponse<Profile?>, Profile?> {
    /**
     * Returns the response body, which may be null.
     */
    override fun a(it: BaseResponse<Profile?>) = it.data
}
