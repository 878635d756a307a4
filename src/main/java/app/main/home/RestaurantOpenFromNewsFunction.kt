/*
 * Opens a restaurant screen after a tap on news or a promotion.
 */
package app.main.home

import com.yandex.metrica.YandexMetrica
import ru.cynetro.foodle.ui.main.MainFragment
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity
import java.util.HashMap

class RestaurantOpenFromNewsFunction(
    private val fragment: MainFragment
) : (Int) -> Unit {
    override fun invoke(o: Int) {
        val id = o
        fragment.yandexMetricaAnalytics
        val params = HashMap<String, Any>()
        params["rest_id"] = id
        // The id is reported under "rest_id" before the activity starts, so the event is sent even
        // if starting the activity fails.
        YandexMetrica.reportEvent("open_rest_by_news_or_action", params)

        val context = fragment.requireContext()
        // The empty string fills the third argument of createIntent, the same way
        // RestaurantInfoOpener calls it.
        fragment.startActivity(TestRestaurantInfoActivity.createIntent(context, id, ""))
    }
}
