package app.booking

import app.model.BaseResponse
import f.b.r.g_2

/**
 * Copies the payload into a new list, so any Collection type is accepted; a non-Collection payload
 * throws.
 */
object CollectionToListMapper : g_2<BaseResponse, List<*>> {
    override fun a(t: BaseResponse): List<*> {
        return (t.data as Collection<*>).toList()
    }
}
