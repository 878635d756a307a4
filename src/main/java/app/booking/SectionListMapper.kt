/*
 * Unwraps response data as List<News>; only the List type is checked, not the elements.
 */
package app.booking

import app.model.BaseResponse
import app.model.News
import io.reactivex.functions.Function

object SectionListMapper: Function<BaseResponse<*>, List<News>> {
    override fun apply(response: BaseResponse<*>): List<News> {
        return response.data as List<News>
    }
}
