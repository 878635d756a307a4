package app.booking

import app.model.BaseResponse

/**
 * Casts without copying, so callers share the payload's own list instance; a non-List payload
 * throws.
 */
object DataListMapper : f.b.r.g_2<BaseResponse, List<*>> {
    override fun a(t: BaseResponse): List<*> {
        return t.data as List<*>
    }
}
