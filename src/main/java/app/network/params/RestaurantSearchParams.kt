/*
 * Turns search options into a string query map. Paging and delivery are always sent, and the other
 * keys are added only when they hold a value. The defaults ask for page 1 with 1000 results.
 */
package app.network.params

class RestaurantSearchParams(private val perPage: Int = 1000,
                             private val page: Int = 1,
                             var lat: Double = 0.0,
                             var lng: Double = 0.0,
                             private val sort: String = "",
                             private val kitchen: String = "0",
                             private val tags: String = "",
                             private val delivery: Int,
                             private val deliveryAddress: String
) {
    /**
     * Built anew on each read, so changes to the mutable lat and lng appear in the next map.
     */
    val map: Map<String, String>
        get() {

        val map: MutableMap<String, String> = mutableMapOf()

        map["per-page"] = perPage.toString()
        map["page"] = page.toString()

        // A coordinate of exactly 0.0 counts as unset and is left out, and lng goes out under the
        // key long.
        if (lat != 0.0) {
            map["lat"] = lat.toString()
        }
        if (lng != 0.0) {
            map["long"] = lng.toString()
        }

        if (sort.isNotEmpty()) {
            map["sort"] = sort
        }

        // The default 0 means no kitchen filter.
        if (kitchen.isNotEmpty() && kitchen != "0") {
            map["kitchen"] = kitchen
        }

        if (tags.isNotEmpty()) {
            map["tag"] = tags
        }

        map["delivery"] = delivery.toString()

        if (deliveryAddress.isNotEmpty()) {
            map["address"] = deliveryAddress
        }

        return map
    }
}
