/*
 * Adds the stored panel token as an Auth-Token header, plus a JSON Content-Type, to every request
 * passing through OkHttp, then sends it on down the chain.
 */
package app.remote.auth

import app.flow.prefs.SessionPrefs
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class AuthInterceptor(private val preferences: SessionPrefs) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val token = preferences.panelToken
        val builder = request.newBuilder()
        // With an empty token neither header is set, and the request is only rebuilt as it was.
        if (token.isNotEmpty()) {
            builder.header("Content-Type", "application/json")
                    .header("Auth-Token", token)
                    .method(request.method, request.body)
        }
        return chain.proceed(builder.build())
    }
}
