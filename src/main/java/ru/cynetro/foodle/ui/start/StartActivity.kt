/*
 * Acts as the launch screen, which decides where the app goes next. onCreate injects dependencies,
 * attaches this view to the presenter, fades in the layout and asks Firebase Dynamic Links to
 * resolve the launching intent. It then calls presenter.checkSession(). On Android 13 and later it
 * first requests notification permission, unless that permission is already granted. The remaining
 * work runs through the PanelView callbacks: showProgress turns push extras into an activity
 * stack, showPanels opens onboarding, and showEmpty opens either the main screen or the address
 * picker.
 */
package ru.cynetro.foodle.ui.start

import android.Manifest.permission.POST_NOTIFICATIONS
import android.content.Intent
import android.content.pm.PackageManager.PERMISSION_GRANTED
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ScrollView

import androidx.core.content.ContextCompat

import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.tbruyelle.rxpermissions2.RxPermissions

import foodle.platform.a0d5.R

import app.model.ConfigOnbording
import app.ui.sheet.BaseActivity
import app.deeplink.ui.DeepLinkSuccessListener
import app.deeplink.ui.DynamicLinkFailureListener
import app.deeplink.ui.PanelPresenter
import app.deeplink.ui.PanelView

import java.util.ArrayList

import javax.inject.Inject

import ru.cynetro.foodle.messaging.AppFirebaseMessagingService
import ru.cynetro.foodle.ui.MainActivity
import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity
import ru.cynetro.foodle.ui.intro.IntroActivity

class StartActivity : BaseActivity(), PanelView {
    @Inject
    lateinit var presenter: PanelPresenter

    /**
     * Lazy, so RxPermissions is built only on the Android 13+ path where the permission is not yet
     * granted.
     */
    private val permissions by lazy { RxPermissions(this) }
    /**
     * Assigned in onCreate, so reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var scrollView: ScrollView

    /**
     * Always starts the messaging service. The notification routing below runs only when the
     * intent extras contain the "action" key.
     */
    override fun showProgress() {
        startService(Intent(this, AppFirebaseMessagingService::class.java))
        val intent = intent
        var extras:Bundle? = null
        // The activity was opened from a push notification when its extras carry an "action"
        val isLinkFromNotification = if (intent != null && intent.extras != null) {
            extras = intent.extras
            extras!!.keySet().contains("action")
        } else {
            false
        }

        extras?.let { notficationExtras ->
            if (isLinkFromNotification) {
                val notificationAction: String? = notficationExtras.getString("action")

                val restaurantId: Int = notficationExtras.getString("restaurant_id")?.toInt() ?: 0

                // A missing order or news id is passed on as an empty string.
                val orderId: String = notficationExtras.getString("order_id") ?: ""
                val invitationId: String = notficationExtras.getString("invitation_id") ?: ""
                val newsId: String = notficationExtras.getString("news_id") ?: ""


                // If no stack builder is returned, nothing else happens. Otherwise the presenter
                // is told that auth was already checked and processes the push before the stack is
                // launched.
                AppFirebaseMessagingService.createTaskStackBuilder(this, notificationAction!!, orderId, newsId)?.let {
                    Log.v("pushTesting", "push recieved!")

                    presenter.authChecked = true
                    presenter.processPush()
                    it.startActivities()
                }

            }
        }
    }

    /**
     * The cast succeeds only for a real ArrayList; any other List implementation throws
     * ClassCastException. finish() keeps this screen out of the back stack.
     */
    override fun showPanels(onboardings: List<ConfigOnbording>) {
        IntroActivity.launch(this, onboardings as ArrayList<ConfigOnbording>)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If appComponent is null, injection is skipped and the first use of presenter throws.
        appComponent?.inject(this)

        setContentView(R.layout.activity_start)
        presenter.attachView(this)

        val parentContainer = findViewById<FrameLayout>(R.id.parentContainer)
        // Fades the container to full opacity over 600 ms.
        parentContainer.animate().alpha(1f).setDuration(600).start()

        val firebaseDynamicLinks = FirebaseDynamicLinks.getInstance()
        // The link resolves asynchronously, and both listeners are bound to this activity's
        // lifecycle.
        firebaseDynamicLinks
            .getDynamicLink(intent)
            .addOnSuccessListener(this, DeepLinkSuccessListener(this))
            .addOnFailureListener(this, DynamicLinkFailureListener)

        val nextBtn = findViewById<Button>(R.id.next_btn)

        scrollView = findViewById<ScrollView>(R.id.scroll_view)

        // POST_NOTIFICATIONS is a runtime permission only from API 33. The subscribe lambda
        // ignores the grant result, so the session is checked whether the user allows or denies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(this, POST_NOTIFICATIONS) == PERMISSION_GRANTED) {
                presenter.checkSession()
            } else {
                permissions.request(POST_NOTIFICATIONS).subscribe { presenter.checkSession() }
            }
        } else {
            presenter.checkSession()
        }
    }

    /**
     * Authenticated users go to MainActivity, and everyone else goes to the address picker. In
     * both cases this activity finishes.
     */
    override fun showEmpty() {
        when (presenter.isAuthenticated()) {
            true -> {
                startActivity(MainActivity.createIntent(this))
            }
            false -> {
                startActivity(
                    Intent(this, YandexMapAddressActivity::class.java)
                        .putExtra("ru.cynetro.foodle.extras.userAddress", null as Parcelable?)
                )
            }
        }
        finish()
    }

}
