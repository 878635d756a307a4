package app.booking

import app.model.BaseResponse
import app.model.LikeResponse
import f.b.r.g_2

/**
 * Returns only the like field; a payload that is not a LikeResponse throws ClassCastException.
 */
object LikeMapper : g_2<BaseResponse, Any?> {
    override fun a(t: BaseResponse): Any? {
        return (t.data as LikeResponse).like
    }
}
