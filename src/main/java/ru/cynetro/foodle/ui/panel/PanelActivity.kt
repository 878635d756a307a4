/*
 * Hosts a web panel in a WebView and mirrors its login state into the app preferences. onCreate
 * injects dependencies, sends any stored push token not yet flagged as sent, configures the
 * WebView and loads the panel page. On each navigation the client reads the auth-token cookie into
 * panelToken and tries the push-token upload again. A page whose URL contains "login" clears
 * panelToken and resets the sent flag. Uploads are tracked in one CompositeDisposable that
 * onDestroy disposes.
 */
package ru.cynetro.foodle.ui.panel

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import foodle.platform.a0d5.BuildConfig
import foodle.platform.a0d5.R
import app.flow.prefs.AppPrefs
import app.remote.auth.PanelPushTokenParams
import app.di.component.AppComponent2
import app.ui.sheet.BaseActivity
import app.panel.di.HideLoadingConsumer
import app.panel.di.ShowLoadingTask
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import app.util.bindView
import ru.cynetro.foodle.data.remote.panel.PanelApiService

class PanelActivity : BaseActivity() {

    private val webView: WebView by bindView(R.id.webView)

    /**
     * Holds the push-token upload subscriptions so that onDestroy can dispose any that are still
     * running.
     */
    private val disposables = CompositeDisposable()

    @Inject
    lateinit var preferencesHelper: AppPrefs

    @Inject
    lateinit var api: PanelApiService

    /**
     * Runs the upload on the io scheduler and delivers the result on the main thread, where the
     * two objects built from this activity receive the success and error results.
     */
    private fun sendPushToken(token: String) {
        disposables.add(
            api
                .sendPushToken(PanelPushTokenParams(token))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ShowLoadingTask(this), HideLoadingConsumer(this))
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_panel)

        (appComponent as AppComponent2?)?.let { it.panelMembersInjector.injectMembers(this) }

        // An empty push token, or one already flagged as sent, skips the upload.
        if (preferencesHelper.pushToken.isNotEmpty() && !preferencesHelper.isPushTokenSent())
            sendPushToken(preferencesHelper.pushToken)

        with(webView) {

            webViewClient = object : WebViewClient() {
                override fun doUpdateVisitedHistory(
                    view: WebView?,
                    url: String?,
                    isReload: Boolean
                ) {
                    // Example: the cookie string "a=1; auth-token=xyz" splits into "a=1" and "
                    // auth-token=xyz", the filter keeps the second and substringAfter yields
                    // "xyz"; a null cookie string or no matching cookie falls through to "".
                    when (val token = CookieManager.getInstance().getCookie(url)
                        ?.split(";")?.filter {
                            it.contains("auth-token")
                        }
                        ?.map {
                            // Only the value after "=" of the matching cookie is kept.
                            it.substringAfter("=")
                        }?.firstOrNull() ?: "") {
                        "" -> {
                            // No auth-token cookie for this URL, so the stored panel token is
                            // cleared.
                            preferencesHelper.panelToken = ""
                        }
                        else -> {
                            // Once a token is seen, the push-token upload is attempted again under
                            // the same empty and sent checks as in onCreate.
                            preferencesHelper.panelToken = token
                            if (preferencesHelper.pushToken.isNotEmpty() && !preferencesHelper.isPushTokenSent())
                                sendPushToken(preferencesHelper.pushToken)
                        }
                    }
                    super.doUpdateVisitedHistory(view, url, isReload)
                }

                @Suppress("OverridingDeprecatedMember")
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // Returning true means the WebView never loads a URL on its own: tel: links
                    // open the dialer, http and https URLs are loaded explicitly into the same
                    // view, and any other scheme is ignored.
                    when {
                        url.startsWith("tel:") -> {
                            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                            this@PanelActivity.startActivity(intent)
                        }
                        url.startsWith("http:") || url.startsWith("https:") -> {
                            view.loadUrl(url)
                        }
                    }
                    return true
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    url?.let {
                        // A URL containing "login" is treated as signed out: resetting the sent
                        // flag lets the next login upload the push token again.
                        if (it.contains("login")) {
                            preferencesHelper.setPushTokenSent(false)
                            preferencesHelper.panelToken = ""
                        }
                    }
                    super.onPageFinished(view, url)
                }
            }

            // Each creation starts with empty navigation history and saved form data.
            clearHistory()
            clearFormData()

            with(settings) {
                javaScriptEnabled = true
                loadWithOverviewMode = true
                useWideViewPort = true
                builtInZoomControls = false
                setSupportZoom(true)
                domStorageEnabled = true
            }
            // Blocks an https page from loading http subresources.
            webView.settings.mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            // Third-party cookies are accepted for this WebView, in addition to the page's own
            // cookies.
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)

        }

        // Every build type opens the same panel address
        when (BuildConfig.BUILD_TYPE) {
            "release", "beta" -> Unit
        }
        webView.loadUrl("https://panel.example/")
    }

    override fun onDestroy() {
        // Disposing pending uploads keeps their callbacks from reaching a destroyed activity.
        disposables.dispose()
        super.onDestroy()
    }

    companion object {

    }
}
