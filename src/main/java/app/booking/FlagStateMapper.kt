/*
 * Unwraps a BaseResponse's data as a Boolean for Rx chains; the cast throws on any other type.
 */
package app.booking

import app.model.BaseResponse
import io.reactivex.functions.Function

object FlagStateMapper: Function<BaseResponse<*>, Boolean> {
    override fun apply(response: BaseResponse<*>): Boolean {
        return response.data as Boolean //Todo Переделать в Response
    }
}
