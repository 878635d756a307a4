/*
 * OkHttp interceptor that forwards each request unchanged and returns its response as is, also
 * queuing HttpUnauthorizedJobIntentService work whenever the status code is 401.
 */
package app.sync.booking.interceptor

import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import okhttp3.Interceptor
import okhttp3.Response
import ru.cynetro.foodle.background.interceptor.HttpUnauthorizedJobIntentService

class UnauthorizedInterceptor(val context: Context) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val response = chain.proceed(chain.request())
        // An HTTP 401 schedules the unauthorized-handling job.
        if (response.code == 401) {
            // JobIntentService expects the same job id, here 1001, on every enqueue for one
            // service class.
            JobIntentService.enqueueWork(context, HttpUnauthorizedJobIntentService::class.java, 1001, Intent())
        }
        return response
    }
}
