package app.remote.error

import app.model.BaseResponse
import java.io.IOException
import retrofit2.Response
import retrofit2.Retrofit

class ApiException(message: String?, url: String = "", val response: Response<*>? = null, val kind: ApiErrorBody, cause: Throwable? = null, private val retrofit: Retrofit? = null) : RuntimeException(message, cause) {

    enum class ApiErrorBody {
        NETWORK,HTTP,UNEXPECTED
    }

    /**
     * The kind as the cart and product handlers branch on it: HTTP 401 is OAUTH, HTTP 409 (the
     * cart holds dishes of another restaurant) is CART_CONFLICT_RESTAURANT_ID, any other HTTP
     * status is SERVER.
     */
    enum class ApiExceptionType {
        NETWORK, SERVER, OAUTH, CART_CONFLICT_RESTAURANT_ID, UNEXPECTED
    }

    val type: ApiExceptionType
        get() = when (kind) {
            ApiErrorBody.NETWORK -> ApiExceptionType.NETWORK
            ApiErrorBody.UNEXPECTED -> ApiExceptionType.UNEXPECTED
            ApiErrorBody.HTTP -> when (response?.code()) {
                401 -> ApiExceptionType.OAUTH
                409 -> ApiExceptionType.CART_CONFLICT_RESTAURANT_ID
                else -> ApiExceptionType.SERVER
            }
        }

    /**
     * The Retrofit converter may throw IOException on a malformed body; this lets Java callers see
     * it as checked.
     */
    @Throws(IOException::class)
    fun parseErrorBody(): BaseResponse<*>? {
        val code = response?.code()
        // Only a 422 gets its message replaced by the one inside data; other codes return the
        // converted body as is.
        return if (code != null && code == 422) {
            val converter = retrofit?.responseBodyConverter<Any>(BaseResponse::class.java, arrayOfNulls<Annotation>(0))
            val raw = converter?.convert(response!!.errorBody()) as BaseResponse<*>?
            // a 422 body carries a list of maps; the first one holds the message
            val childData = raw?.data as ArrayList<*>
            val dataMap = childData.first() as Map<*, *>
            return raw!!.withMessage(dataMap["message"] as String)
        } else {
            // Without a Retrofit instance, as for NETWORK and UNEXPECTED kinds, this branch
            // returns null.
            val converter = retrofit?.responseBodyConverter<Any>(BaseResponse::class.java, arrayOfNulls<Annotation>(0))
            val data = response?.errorBody()
            converter?.convert(data) as BaseResponse<*>?
        }
    }

}
