/*
 * Shows a payment page in a WebView and returns to the order screen once the page navigates to a
 * success or failure URL. It is launched through createIntent with the payment URL, restaurant id
 * and cost. onCreate connects the presenter's data manager to preference-change and error
 * callbacks, reports any pending server error log and then loads the URL. The WebViewClient drives
 * the loading overlay and status text from page-start and page-finish events through the
 * proceedShown and paymentFinished flags. A success URL also stores true under
 * lastOrderCompleteKey before the order screen is reopened.
 */
package ru.cynetro.foodle.ui.payment

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.TextView
import com.yandex.metrica.YandexMetrica
import foodle.platform.a0d5.BuildConfig
import foodle.platform.a0d5.R
import app.client.core.storage.YandexMetricaTracker
import app.booking.QueryHandler
import app.flow.prefs.PrefsChangeListener
import app.di.component.AppComponent2
import app.ui.sheet.BaseActivity
import app.ui.sheet.BaseView
import app.data.errors.ErrorReportAction
import app.data.errors.ErrorReporter
import javax.inject.Inject
import app.util.bindView
import ru.cynetro.foodle.ui.order.OrderActivity

class PaymentActivity : BaseActivity(), BaseView {

    @Inject
    lateinit var paymentPresenter: ErrorReporter
    /**
     * Not injected; it is assigned in onCreate right after injection, so it must not be read
     * before that point.
     */
    lateinit var yandexMetricaAnalytics: YandexMetricaTracker

    private val webViewPaymentActivity: WebView by bindView(R.id.webViewPaymentActivity)
    private val viewPayProceed: View by bindView(R.id.viewPayProceed)
    private val wlToPaymentLoading: View by bindView(R.id.wlToPaymentLoading)
    private val appCompatTextView: TextView by bindView(R.id.appCompatTextView)

    private val paymentUrl by lazy { intent.getStringExtra(EXTRA_PAYMENT_URL) }
    /**
     * Falls back to 0f when the launching intent has no cost extra.
     */
    private val orderCost by lazy { intent.getFloatExtra("ru.cynetro.foodle.extras.orderCOST", 0f) }
    /**
     * Set on the first page start, so the "proceed" text and overlay are applied only once per
     * activity instance.
     */
    private var proceedShown = false
    private var restId: Int = 0
    private lateinit var prefsChangeListener: PrefsChangeListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_payment)

        (appComponent as AppComponent2?)?.let { it.paymentMembersInjector.injectMembers(this) }
        // The view is attached before any use of dataManager below.
        paymentPresenter.attachView(this)
        yandexMetricaAnalytics = YandexMetricaTracker(applicationContext)

        // Subscribe the presenter and its data manager to preference changes
        paymentPresenter.apply {
            dataManager.apply {
                // Kept in a field because SharedPreferences does not hold a strong reference to
                // registered listeners, so an unreferenced listener could be garbage-collected.
                this@PaymentActivity.prefsChangeListener = PrefsChangeListener(preferences)
                preferences.sharedPreferences.registerOnSharedPreferenceChangeListener(this@PaymentActivity.prefsChangeListener)
                preferences.serverErrorCallback = QueryHandler(this)
            }
            dataManager.stringListener = ErrorReportAction(this)
            // A pending server error log is reported only when it is not empty.
            if (dataManager.serverErrorLog.isNotEmpty()) {
                reportError(dataManager.serverErrorLog)
            }
        }

        // Defaults to 0 when the extra is missing; this value is passed back to OrderActivity on
        // success or failure.
        restId = intent.getIntExtra("ru.cynetro.foodle.extras.restID", 0)

        // The overlay stays visible until the first page finishes loading.
        wlToPaymentLoading.show()

        window.apply {
            clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        }

        with(webViewPaymentActivity.settings) {
            javaScriptEnabled = true
            domStorageEnabled = true
        }

        webViewPaymentActivity.webViewClient = object : WebViewClient() {
            // While true, onPageFinished leaves the overlay up; it is set when a
            // "payment/rest/finish" page starts and cleared when a "payment/merchants" page
            // starts.
            var paymentFinished = false
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // The build type check does not change the handling below
                when (BuildConfig.BUILD_TYPE) {
                    Build.VERSION.RELEASE, "beta" -> Unit
                }
                // Success and failure both close this screen and open OrderActivity with the same
                // restId; only success reports the event and sets the order-complete flag.
                if (url.contains("/payment-success")) {
                    YandexMetrica.reportEvent("payment_suссess")
                    paymentPresenter.dataManager.apply {
                        preferences.apply {
                            // apply() updates the in-memory preferences at once and writes to disk
                            // later, so the next screen already reads true.
                            sharedPreferences.edit().putBoolean(lastOrderCompleteKey, true).apply()
                        }
                    }
                    this@PaymentActivity.finish()
                    startActivity(OrderActivity.createIntent(this@PaymentActivity.baseContext, restId))
                } else if (url.contains("/payment-failure")) {
                    this@PaymentActivity.finish()
                    startActivity(OrderActivity.createIntent(this@PaymentActivity.baseContext, restId))
                }
                view.loadUrl(url)
                return false
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                if (paymentFinished) {
                    return
                }
                wlToPaymentLoading.hide()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Example sequence: the first start sets the proceed text and shows the overlay; a
                // later "payment/rest/finish" start switches to the operation text and sets
                // paymentFinished, so the overlay survives that page's onPageFinished.
                if (!proceedShown) {
                    appCompatTextView.text = getString(R.string.pay_order_proceed)
                    proceedShown = true
                    wlToPaymentLoading.show()
                }
                if (url?.contains("payment/rest/finish") == true) {
                    appCompatTextView.text = getString(R.string.operation_proceed)
                    paymentFinished = true
                    wlToPaymentLoading.show()
                }
                if (url?.contains("payment/merchants") == true) {
                    paymentFinished = false
                }
            }
        }

        // The payment URL extra is required; launching without it throws here, so callers should
        // go through createIntent.
        webViewPaymentActivity.loadUrl(paymentUrl!!)
    }

    /**
     * These member extensions are visible only inside this activity.
     */
    fun View.hide() {
        visibility = View.GONE
    }

    fun View.show() {
        visibility = View.VISIBLE
    }

    companion object {
        const val EXTRA_PAYMENT_URL = "ru.cynetro.foodle.ui.makeorder.payment.payment_url"

        /**
         * The extra keys written here must match the ones read in onCreate and in the lazy fields
         * above.
         */
        fun createIntent(context: Context, paymentUrl: String, restId: Int, cost: Float): Intent {
            return Intent(context, PaymentActivity::class.java)
                .putExtra(EXTRA_PAYMENT_URL, paymentUrl)
                .putExtra("ru.cynetro.foodle.extras.restID", restId)
                .putExtra("ru.cynetro.foodle.extras.orderCOST", cost)
        }
    }
}
