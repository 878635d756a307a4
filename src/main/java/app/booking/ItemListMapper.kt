package app.booking

import app.model.BaseResponse
import io.reactivex.functions.Function

/**
 * Unchecked cast; element types are not checked when the list is cast.
 */
object ItemListMapper: Function<BaseResponse, List<WaiterItemList>> {
    override fun apply(response: BaseResponse): List<WaiterItemList> {
        return response.data as List<WaiterItemList>
    }
}
