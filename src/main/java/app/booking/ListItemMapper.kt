package app.booking

import app.model.BaseResponse
import app.model.Table
import f.b.r.g_2

object ListItemMapper : g_2<BaseResponse<List<Table?>?>, List<Table?>?> {
    /**
     * Returns the response list, which may be null.
     */
    override fun a(it: BaseResponse<List<Table?>?>) = it.data
}
