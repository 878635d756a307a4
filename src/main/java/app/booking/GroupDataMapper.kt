/*
 * Rx mapper that returns a BaseResponse's data cast to Profile; the cast throws for any other
 * type.
 */
package app.booking

import app.model.BaseResponse
import app.model.Profile
import io.reactivex.functions.Function

object GroupDataMapper : Function<BaseResponse<*>, Profile> {
    override fun apply(response: BaseResponse<*>): Profile {
        return response.data as Profile
    }
}
