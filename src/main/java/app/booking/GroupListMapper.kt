/*
 * Casts response data to List<String>; because of type erasure only List is checked, not the
 * element type.
 */
package app.booking

import app.model.BaseResponse
import io.reactivex.functions.Function

object GroupListMapper : Function<BaseResponse<*>, List<String>> {
    override fun apply(response: BaseResponse<*>): List<String> {
        return response.data as List<String>
    }
}
