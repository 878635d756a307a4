/*
 * Unwraps a BaseResponse to its SearchTagModel list for an Rx map; the list may be null.
 */
package app.booking

import app.model.BaseResponse
import app.model.SearchTagModel
import io.reactivex.functions.Function

object ListBodyMapper2 : Function<BaseResponse<List<SearchTagModel>?>, List<SearchTagModel>?> {
    override fun apply(it: BaseResponse<List<SearchTagModel>?>) = it.data
}
