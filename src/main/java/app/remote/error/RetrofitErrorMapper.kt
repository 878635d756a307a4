/*
 * Maps any error from a Retrofit Single into an ApiException whose kind tells where it came from:
 * an HTTP error response becomes HTTP, an IOException becomes NETWORK, anything else becomes
 * UNEXPECTED. RxCallAdapterWrapper installs it and passes itself in, so the mapper can reach
 * mRetrofit.
 */
package app.remote.error

import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function
import java.io.IOException
import retrofit2.HttpException

class RetrofitErrorMapper(val wrapper: RxErrorHandlingCallAdapterFactory.RxCallAdapterWrapper<*>) :
    Function<Throwable, SingleSource<Nothing>> {
    override fun apply(e: Throwable): SingleSource<Nothing> {
        return Single.error(when (e) {
            is HttpException -> {
                e.message().equals("401 Unauthorized")
                val response = e.response()!!
                // The message reads like "404 Not Found". The response and Retrofit are kept so
                // that parseErrorBody can later convert the error body.
                ApiException(
                    "${response.code()} ${response.message()}", response.raw().request.url.toString(), response,
                    ApiException.ApiErrorBody.HTTP, null, wrapper.mRetrofit
                )
            }
            is IOException -> {
                ApiException(e.message, kind = ApiException.ApiErrorBody.NETWORK, cause = e)
            }
            else -> {
                ApiException(e.message, kind = ApiException.ApiErrorBody.UNEXPECTED, cause = e)
            }
        })
    }

}
