/*
 * Handles an unauthorized HTTP response on the JobIntentService worker thread by clearing the
 * stored session. If a token is present, it is blanked, and the push registration flag, cart type
 * and tip settings are reset. Then, when the app process is foreground or visible,
 * StartActivityRunnable is posted to the handler. A later call finds the token empty and does
 * nothing.
 */
package ru.cynetro.foodle.background.interceptor

import android.app.ActivityManager
import android.content.Intent
import android.os.Handler
import androidx.core.app.JobIntentService
import app.sync.booking.interceptor.StartActivityRunnable
import app.booking.AppRepository
import javax.inject.Inject
import ru.cynetro.foodle.FoodleApp

class HttpUnauthorizedJobIntentService : JobIntentService() {

  companion object {
    const val NONE = 0
  }

  @Inject
  lateinit var dataManager: AppRepository

  override fun onCreate() {
    super.onCreate()
    (applicationContext as FoodleApp).applicationComponent.inject(this)
  }

  /**
   * The handler is created while the service is constructed, so it posts to that thread's looper
   * rather than to the worker thread that runs onHandleWork.
   */
  private val handler = Handler()

  override fun onHandleWork(intent: Intent) {
    val token = dataManager.token
    if (token.length > 0) {
      dataManager.token = ""
      dataManager.pushTokenSent = false
      dataManager.saveCartType(NONE)
      dataManager.tipsType = 0
      dataManager.tipsPercent = 20

      val activityManager = ActivityManager.RunningAppProcessInfo()
      ActivityManager.getMyMemoryState(activityManager)
      val importance = activityManager.importance
      if (importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
          || importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE) {
        handler.post(StartActivityRunnable(this))
      }
    }
  }
}
