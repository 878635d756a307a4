/*
 * Rx consumer that runs only when the booking status is not VALIDATION. It removes every
 * occurrence of itemId from the repository's favorite restaurant ids and stores the remaining ids
 * as a JSON array under the booking orders key.
 */
package app.booking

import app.model.BookingInfo
import app.model.BookingStatus
import io.reactivex.functions.Consumer
import org.json.JSONArray
import org.json.JSONObject

class RemoveItemConsumer(val screen: AppRepository, val itemId: Int) : Consumer<BookingInfo> {
    override fun accept(bookingInfo: BookingInfo) {
        if (bookingInfo.status != BookingStatus.VALIDATION) {
            val ids = screen.getFavoriteRestaurantIds().toMutableList()

            //очищаем известные нам записи с этим id
            ids.removeAll { it == itemId }

            //записываем оставшиеся записи
            val preferences = screen.preferences
            // Example: ids [3, 5, 3] with itemId 3 leave [5], which is stored as [{"id":5}]; an
            // empty list is stored as [].
            val array = JSONArray()
            for (id in ids) {
                val item = JSONObject()
                item.put("id", id)
                array.put(item)
            }
            preferences.sharedPreferences.edit().putString(preferences.bookingOrdersKey, "").apply()
            preferences.sharedPreferences.edit().putString(preferences.bookingOrdersKey, array.toString()).apply()
        }
    }
}
