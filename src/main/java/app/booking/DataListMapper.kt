/*
 * Casts a response's data to a list; data of any other type makes the cast throw.
 */
package app.booking

import app.model.BaseResponse

object DataListMapper : io.reactivex.functions.Function<BaseResponse<*>, List<*>> {
    override fun apply(t: BaseResponse<*>): List<*> {
        return t.data as List<*>
    }
}
