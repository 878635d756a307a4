/*
 * Builds a query map that holds bindingId only when it is non-empty, so an empty id gives an empty
 * map.
 */
package app.network.params

class BindingIdParams(private val bindingId: String) {
    fun map(): Map<String, String> {
        val map: MutableMap<String, String> = LinkedHashMap()

        if (bindingId.isNotEmpty()) {
            map["bindingId"] = bindingId
        }

        return map
    }
}
