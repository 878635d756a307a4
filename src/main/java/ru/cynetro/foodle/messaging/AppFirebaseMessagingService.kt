/*
 * Receives push messages and refreshed push tokens. A message with a non-empty action may show one
 * notification, whose tap opens the back stack from createTaskStackBuilder. It then sends an
 * app-wide broadcast chosen by the action, carrying an OrderingPushInfo or NewsPushInfo extra. A
 * new token is stored in AppRepository. It is sent through the repository when a user token
 * exists, or straight to PanelApiService when only a panel token exists. Dependencies are injected
 * only in onNewToken, so dataManager and panelService are set only on that path.
 */
package ru.cynetro.foodle.messaging

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Context
import android.content.Intent
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.os.Build
import android.os.Parcelable
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.booking.AppRepository
import app.model.NewsPushInfo
import app.model.OrderingPushInfo
import app.remote.auth.PanelPushTokenParams
import app.di.messaging.LoadingOffErrorConsumer
import app.di.messaging.LoadingOffErrorHandler
import app.di.messaging.LoadingOnRunnable
import app.di.messaging.LoadingOnTaskRunnable
import com.appsflyer.AppsFlyerLib
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import foodle.platform.a0d5.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import ru.cynetro.foodle.FoodleApp
import ru.cynetro.foodle.data.remote.panel.PanelApiService
import ru.cynetro.foodle.ui.MainActivity
import ru.cynetro.foodle.ui.order.OrderActivity

class AppFirebaseMessagingService : FirebaseMessagingService() {

  @Inject
  lateinit var panelService: PanelApiService

  @Inject
  lateinit var dataManager: AppRepository

  /**
   * Holds the token-upload subscriptions started in onNewToken.
   */
  private val disposables = CompositeDisposable()

  override fun onCreate() {
    Log.v("AppFirebaseMessaging", "onCreate")
  }

  @SuppressLint("MissingSuperCall")
  override fun onDestroy() {
    Log.v("AppFirebaseMessaging", "onDestroy")
  }

  override fun onMessageReceived(remoteMessage: RemoteMessage) {
    // RemoteMessage builds the data map once and caches it; keys starting with google. or
    // gcm., plus from, message_type and collapse_key, are dropped, and only String values are
    // kept.
    val data: Map<String, String>? = remoteMessage.data

    if (data != null) {
      Log.v("push_message", " $remoteMessage")

      val body = remoteMessage.notification?.body ?: ""

      val action = data["action"] ?: ""
      // When restaurant_id is present it must be a decimal integer, since parseInt throws
      // otherwise; a missing key gives 0.
      val restaurantId = data["restaurant_id"]?.let { java.lang.Integer.parseInt(it) } ?: 0
      val orderId = data["order_id"] ?: ""
      val invitationId = data["invitation_id"]
      val newsId = data["news_id"] ?: ""

      if (action.isNotEmpty()) {
        // Null for actions without a screen, such as order.create or order.auto_reject_booking. In
        // that case no notification is shown, but the broadcast below still goes out.
        val stackBuilder = createTaskStackBuilder(this, action, orderId, newsId)

        stackBuilder?.let {
          // Create the PendingIntent with the back stack
          val pendingIntent: PendingIntent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
              // Android 12 and later require an explicit mutability flag. Request code 0 with
              // FLAG_UPDATE_CURRENT means every push reuses one PendingIntent and replaces its
              // extras with the latest stack. FLAG_ONE_SHOT lets it fire only once.
              it.getPendingIntent(0, PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_ONE_SHOT)
            } else {
              it.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_ONE_SHOT)
            }

          val notificationBuilder = NotificationCompat.Builder(this, "foodle").apply {
            setSmallIcon(R.mipmap.ic_notification)
            setColor(ContextCompat.getColor(this@AppFirebaseMessagingService, R.color.white))
            setContentTitle(getString(R.string.app_name))
            setLargeIcon(BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher))
            setContentText(body)
            setAutoCancel(true)
            setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
            setContentIntent(pendingIntent)
            setChannelId("foodle")
          }

          val notification: Notification = notificationBuilder.build()
          val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // The user-visible name of the channel.
            val name = getString(R.string.app_name)

            // Create a notification channel
            val channel = NotificationChannel(
              "foodle",
              name,
              NotificationManager.IMPORTANCE_HIGH
            )

            // On Android 8 and later the channel must exist before notify, or the notification is
            // not shown. Creating an existing channel again does not change its importance.
            notificationManager.createNotificationChannel(channel)
          }

          // The id is fixed at 359, so each new push replaces the previous notification instead of
          // stacking.
          notificationManager.notify(359, notification)
        }

        // This runs for every non-empty action, whether or not a notification was shown, and
        // actions not listed broadcast nothing. For example, order.reject both notifies and sends
        // the ORDER broadcast, while booking.approve only broadcasts.
        when (action) {
          "order.deliveryApprove",
          "order.approve",
          "order.reject",
          "order.auto_reject",
          "order.complete",
          "order.collect" -> {
            // Order status changes pass the order id, restaurant id, action and notification text
            // to receivers.
            val broadcastIntent = Intent("ru.cynetro.foodle.messaging.ORDER")
            val info = OrderingPushInfo(orderId, restaurantId, action, body)
            broadcastIntent.putExtra("ru.cynetro.foodle.messaging.BROADCAST_EXTRA", info as Parcelable)
            sendBroadcast(broadcastIntent)
          }
          "booking.approve",
          "booking.reject",
          "order.auto_reject_booking" -> {
            val broadcastIntent = Intent("ru.cynetro.foodle.messaging.BOOKING")
            val info = OrderingPushInfo(orderId, restaurantId, action, body)
            broadcastIntent.putExtra("ru.cynetro.foodle.messaging.BROADCAST_EXTRA", info as Parcelable)
            sendBroadcast(broadcastIntent)
          }
          "order.create",
          "booking.create" -> {
            // New orders and bookings send a bare PANEL broadcast with no extra.
            val broadcastIntent = Intent("ru.cynetro.foodle.messaging.PANEL")
            sendBroadcast(broadcastIntent)
          }
          "user.news" -> {
            val newsId = data["news_id"] ?: ""
            val broadcastIntent = Intent("ru.cynetro.foodle.messaging.NEWS")
            val info = NewsPushInfo(newsId)
            broadcastIntent.putExtra("ru.cynetro.foodle.messaging.BROADCAST_EXTRA", info as Parcelable)
            sendBroadcast(broadcastIntent)
          }
        }
      }
    }
  }

  override fun onNewToken(s: String) {
    super.onNewToken(s)

    val app = applicationContext as FoodleApp
    // Injection happens here, before dataManager and panelService are first used in this method.
    app.applicationComponent.inject(this)

    val appsFlyer = AppsFlyerLib.getInstance()
    appsFlyer.updateServerUninstallToken(applicationContext, s)

    // The token is stored before either upload, so the panel branch reads it back through
    // dataManager.pushToken.
    dataManager.pushToken = s
    // A user token takes priority over a panel token. With neither, the token is only kept and
    // pushTokenSent is cleared.
    if (dataManager.token.isNotEmpty()) {
      disposables.add(
          dataManager.sendPushToken()
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(LoadingOnTaskRunnable(this), LoadingOffErrorConsumer(this)))
    } else if (dataManager.panelToken.isNotEmpty()) {
      disposables.add(
          panelService.sendPushToken(PanelPushTokenParams(dataManager.pushToken))
              .subscribeOn(Schedulers.io())
              .observeOn(AndroidSchedulers.mainThread())
              .subscribe(LoadingOnRunnable(this), LoadingOffErrorHandler(this)))
    } else {
      dataManager.pushTokenSent = false
    }
  }

  companion object {

    // Back stack opened by a tap on the notification; null when the action has no screen.
    fun createTaskStackBuilder(context: Context, action: String, orderId: String, newsId: String): TaskStackBuilder? {
      // Branches are matched in order, so invitation.reject takes the first one; both order
      // branches build the same stack, with MainActivity under OrderActivity. For those actions
      // orderId must be a decimal integer, because parseInt throws on the empty default when
      // order_id is absent.
      return when (action) {
        "order.deliveryApprove",
        "order.approve",
        "order.collect",
        "order.pay_notification",
        "order.complete",
        "order.pay",
        "invitation.accept",
        "invitation.reject" -> TaskStackBuilder.create(context)
            .addNextIntent(MainActivity.createIntent(context))
            .addNextIntent(OrderActivity.createIntent(context, Integer.parseInt(orderId))
                .setAction("ru.cynetro.foodle.messaging.OPEN_ORDER_ACTIVITY"))
        "order.auto_reject",
        "invitation.reject",
        "order.reject" -> TaskStackBuilder.create(context)
            .addNextIntent(MainActivity.createIntent(context))
            .addNextIntent(OrderActivity.createIntent(context, Integer.parseInt(orderId))
                .setAction("ru.cynetro.foodle.messaging.OPEN_ORDER_ACTIVITY"))
        "user.news" -> {
          // News taps open only MainActivity, carrying the news id under NEWS_ID.
          val intent = MainActivity.createIntent(context)
          intent.putExtra("NEWS_ID", newsId)
          TaskStackBuilder.create(context).addNextIntent(intent)
        }
        else -> null
      }
    }
  }
}
