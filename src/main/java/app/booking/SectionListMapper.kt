package app.booking

import app.model.BaseResponse
import io.reactivex.functions.Function

/**
 * Unchecked cast; element types are not checked at this point.
 */
object SectionListMapper: Function<BaseResponse, List<WaiterList>> {
    override fun apply(response: BaseResponse): List<WaiterList> {
        return response.data as List<WaiterList>
    }
}
