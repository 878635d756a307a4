/*
 * Collects optional cart event fields and turns them into a string map keyed in snake_case, ready
 * to send as request parameters.
 */
package app.network.params

class CartRequest(
    val eventName: String = "",
    val from: String = "",
    val restId: String = "",
    val productId: String = "",
    val orderId: String = "",
    val query: String = "",
    val errorMessage: String = "",
    val quantity: String = "",
    val articleId: String = "",
    val data: String = ""
) {
    /**
     * Rebuilt on every read, and only non-empty fields get a key. For example,
     * CartRequest(eventName = "add", quantity = "2") yields just event_name and quantity, and all
     * defaults yield an empty map.
     */
    val map: Map<String, String>
        get() = mutableMapOf<String, String>().apply {
        if (eventName.isNotEmpty()) put("event_name", eventName)
        if (from.isNotEmpty()) put("from", from)
        if (restId.isNotEmpty()) put("rest_id", restId)
        if (productId.isNotEmpty()) put("product_id", productId)
        if (orderId.isNotEmpty()) put("order_id", orderId)
        if (query.isNotEmpty()) put("query", query)
        if (errorMessage.isNotEmpty()) put("error_message", errorMessage)
        if (quantity.isNotEmpty()) put("quantity", quantity)
        if (articleId.isNotEmpty()) put("article_id", articleId)
        if (data.isNotEmpty()) put("data", data)
    }
}
