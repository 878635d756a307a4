/*
 * Handles a resolved dynamic link on the start screen by copying its query parameters into the
 * start presenter's data manager. Links with a target parameter pass it to setDeviceId, and when a
 * data parameter is present they parse it as JSON and store each recognised key. Links without a
 * target use the promocode parameter, or else the restaurant and table parameters. Every resolved
 * link then calls navigateTo on four trackers and sends an open-by-deeplink event carrying the raw
 * data parameter. A first-open event is also tracked while the intro is not yet marked shown.
 */
package app.deeplink.ui

import android.net.Uri
import android.util.Log
import app.network.params.CartRequest
import app.util.formatMessage
import com.google.android.gms.tasks.OnSuccessListener
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.yandex.metrica.YandexMetrica
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONException
import org.json.JSONObject
import ru.cynetro.foodle.ui.start.StartActivity

internal class DeepLinkSuccessListener(private val activity: StartActivity) : OnSuccessListener<Any> {

    override fun onSuccess(o: Any?) {
        val pendingDynamicLinkData = o as PendingDynamicLinkData?
        val startPresenter: PanelPresenter = activity.presenter

        var deepLink: Uri? = null
        // When the result is null, this whole block is skipped and only the final log runs.
        if (pendingDynamicLinkData != null) {
            deepLink = pendingDynamicLinkData.link
            val type: String
            val delivery: String?

            if (deepLink!!.getQueryParameter("target") != null) {
                type = deepLink.getQueryParameter("target").toString()
                startPresenter.dataManager.setDeviceId(type)
                if (startPresenter.dataManager.secretKey == "cart" || startPresenter.dataManager.secretKey == "product" || startPresenter.dataManager.secretKey == "order")
                    startPresenter.dataManager.setDeviceId("restaurant")
                if (deepLink.getQueryParameter("data") != null) {
                    val linkData = deepLink.getQueryParameter("data").toString()

                    val dataJsonObject: JSONObject

                    // secretKey is read after the possible override above and decides the
                    // restaurant step after parsing.
                    val secretKey = startPresenter.dataManager.secretKey
                    try {
                    dataJsonObject = JSONObject(linkData)

                    // Keys are walked in the JSON object's order and unknown keys are ignored. A
                    // value that cannot be read as the expected type throws JSONException.
                    val keys = dataJsonObject.keys()
                    while (keys.hasNext()) {
                        val key = keys.next()

                        if (key != null)
                            when (key) {
                                "author" -> {

                                    // Only author is passed through formatMessage. The other keys
                                    // are stored as read, with id, table and contentId converted
                                    // from ints to decimal strings.
                                    startPresenter.dataManager.deepLinkAuthor = formatMessage(dataJsonObject.getString("author"))
                                    dataJsonObject.getString("author")
                                }
                                "type" -> {

                                    startPresenter.dataManager.deepLinkType = dataJsonObject.getString("type")
                                    dataJsonObject.getString("type")
                                }
                                "id" -> {

                                    startPresenter.dataManager.phoneNumber = dataJsonObject.getInt("id").toString()
                                    dataJsonObject.getInt("id").toString()
                                }
                                "table" -> {

                                    startPresenter.dataManager.setLastOrderId(dataJsonObject.getInt("table").toString())
                                    dataJsonObject.getInt("table").toString()
                                }
                                "contentId" -> {

                                    startPresenter.dataManager.deepLinkContentId = dataJsonObject.getInt("contentId").toString()
                                    dataJsonObject.getInt("contentId").toString()
                                }
                                "promocode" -> {

                                    startPresenter.dataManager.setUserName(dataJsonObject.getString("promocode"))
                                    dataJsonObject.getString("promocode")
                                }
                            }

                    }
                    } catch (e: JSONException) {
                        // A parse failure stops the loop at that key. Keys stored before it stay
                        // set, and the restaurant step below still runs.
                        Log.e("deeplink ", "data: " + e.message)
                    }
                    // For the restaurant target, sessionId is copied into avatarUrl and passed to
                    // setUserEmail.
                    if (secretKey == "restaurant") {

                        startPresenter.isRestaurantDeepLink = true
                        startPresenter.dataManager.avatarUrl = startPresenter.dataManager.sessionId
                        startPresenter.dataManager.setUserEmail(startPresenter.dataManager.sessionId)
                    }

                }
            }


            // A non-blank promocode takes precedence over restaurant. A non-blank restaurant marks
            // a restaurant deep link, and a non-blank table is also passed to setLastOrderId.
            if (deepLink!!.getQueryParameter("target") == null) {
                if (!deepLink.getQueryParameter("promocode").isNullOrBlank()) {
                    startPresenter.dataManager.phoneConfirmation = deepLink.getQueryParameter("promocode").toString()
                }
                else if (!deepLink.getQueryParameter("restaurant").isNullOrBlank()) {
                    startPresenter.isRestaurantDeepLink = true
                    startPresenter.dataManager.avatarUrl = deepLink.getQueryParameter("restaurant").toString()
                    startPresenter.dataManager.setUserEmail(deepLink.getQueryParameter("restaurant").toString())
                    if (!deepLink.getQueryParameter("table").isNullOrBlank())
                        startPresenter.dataManager.setLastOrderId(deepLink.getQueryParameter("table").toString())
                }
            }
            Log.v("deeplink ", "parameter: " + deepLink.getQueryParameter("promocode"))

            // The value is the raw data parameter, or an empty string when it is missing or blank.
            delivery = if (!deepLink.getQueryParameter("data").isNullOrBlank()) deepLink.getQueryParameter("data").toString() else ""
            startPresenter.firebase.navigateTo(startPresenter.firebase.screenName)
            startPresenter.facebook.navigateTo()
            startPresenter.appsFlyer.navigateTo()
            startPresenter.yandexMetrica.navigateTo()

            // trackFirstOpen fires only while the intro-shown preference is false. Nothing here
            // sets that preference.
            val introShown = startPresenter.dataManager.preferences.isIntroShown
            if (!introShown) {
                startPresenter.yandexMetrica.trackFirstOpen()
            }

            // The outcome and errors are ignored. The subscription is held in the presenter's
            // disposables.
            startPresenter.disposables.add(startPresenter.dataManager.logEvent(CartRequest(startPresenter.dataManager.openByDeeplinkEvent, data = delivery))
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ }, { }))
        }
        Log.v("DeepLinkActivity", deepLink.toString())
    }
}
