/*
 * OkHttp interceptor that lets each request proceed and returns the response unchanged. For status
 * codes 400 through 500, it reads a copy of the body, decompressing it when Content-Encoding is
 * gzip. It decodes the text in the declared charset or UTF-8, then logs it and saves it through
 * SessionPrefs. Only buffered clones are read, so later consumers still get the full body.
 */
package app.dialog

import android.util.Log
import app.flow.prefs.SessionPrefs
import java.nio.charset.Charset
import okhttp3.Interceptor
import okhttp3.Response
import okio.Buffer
import okio.GzipSource

class ResponseErrorInterceptor(
    private val preferences: SessionPrefs
) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val code = response.code
        // The range is inclusive: 400 and 500 are handled, but 501 and above are not.
        if (code in 400..500) {
            val bodyString = response.body?.let {
                // An explicit zero length yields no text; an unknown length (-1) is still read.
                if (it.contentLength() == 0L) {
                    null
                } else {
                    val source = it.source()
                    // Pulls the whole body into the source's buffer without consuming it.
                    source.request(java.lang.Long.MAX_VALUE)

                    var buffer = source.buffer()

                    if ("gzip".equals(response.headers.get("Content-Encoding"), ignoreCase = true)) {
                        // Decompresses from a clone, so the shared buffer stays compressed for the
                        // caller.
                        GzipSource(buffer.clone()).use { gzippedResponseBody ->
                            buffer = Buffer()
                            buffer.writeAll(gzippedResponseBody)
                        }
                    }

                    val contentType = it.contentType()
                    // Falls back to UTF-8 when there is no content type or it names no charset.
                    val charset = contentType?.charset(utf8Charset) ?: utf8Charset

                    buffer.clone().readString(charset)
                }
            }
            bodyString?.let {
                Log.v("serverError", it)
                preferences.saveServerError(it)
            }
        }
        return response
    }

    private companion object {
        val utf8Charset: Charset = Charset.forName("UTF-8")
    }
}
