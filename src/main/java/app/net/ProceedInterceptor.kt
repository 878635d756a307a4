package app.net

import android.content.Context
import okhttp3.Interceptor
import okhttp3.Response

// The constructor arguments are accepted but not used; requests pass through unchanged.
class ProceedInterceptor(context: Context, arg: Any?, arg1: Any?, arg2: Any?, arg3: Any?, mask: Int) : Interceptor {
    /**
     * The request goes on as it is and the response comes back unmodified.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        return chain.proceed(chain.request())
    }
}
