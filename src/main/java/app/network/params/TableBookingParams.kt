/*
 * Flattens booking details into an ordered string map for a request. Every field except comment is
 * always sent. Omitted optional fields still appear as empty strings, and timezone appears as 0.
 */
package app.network.params

class TableBookingParams(
    private val type: String,
    private val comment: String,
    private val name: String,
    private val persons: String,
    private val visitAt: String,
    private val tableNubmer: String,
    private val phone: String,
    private val email: String,
    private val apartment: String,
    private val code: String = "",
    private val ladderNumber: String = "",
    private val floor: String = "",
    private val address: String = "",
    private val whiteLabelPromocode: String = "",
    private val timezone: Int = 0
) {
    val map: Map<String, String>
        get() {
            // LinkedHashMap keeps insertion order, so the keys come out in the order they are
            // written below.
            val map: MutableMap<String, String> = LinkedHashMap()

            map["type"] = type
            // Comment is the only field that is dropped when it is empty.
            if (comment.isNotEmpty()) {
                map["comment"] = comment
            }
            map["name"] = name
            map["persons"] = persons
            map["visit_at"] = visitAt
            map["table_number"] = tableNubmer
            map["phone"] = phone
            map["email"] = email
            map["apartment"] = apartment
            map["code"] = code
            map["ladder_lumber"] = ladderNumber
            map["floor"] = floor
            map["address"] = address
            // whiteLabelPromocode is sent under the key discount_card, and timezone is sent as its
            // decimal string.
            map["discount_card"] = whiteLabelPromocode
            map["timezone"] = timezone.toString()

            return map
        }
}
