package app.booking

import app.model.BaseResponse
import app.model.RestaurantShort
import io.reactivex.functions.Function

/**
 * Copies the payload into a new list, so any Collection type is accepted; a non-Collection payload
 * throws.
 */
object CollectionToListMapper : Function<BaseResponse<*>, List<RestaurantShort>> {
    override fun apply(t: BaseResponse<*>): List<RestaurantShort> {
        // An ArrayList whatever the size: the search tab casts the list to ArrayList.
        return ArrayList(t.data as Collection<RestaurantShort>)
    }
}
