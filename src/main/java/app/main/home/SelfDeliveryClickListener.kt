/*
 * On click, reports the open_list_from_selfdelivery analytics event, sets the presenter's order
 * type to EXPORT and passes that same string to onSearchTextChanged.
 */
package app.main.home

import android.view.View
import com.yandex.metrica.YandexMetrica
import ru.cynetro.foodle.ui.main.MainFragment

class SelfDeliveryClickListener(private val fragment: MainFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.yandexMetricaAnalytics
        YandexMetrica.reportEvent("open_list_from_selfdelivery")
        fragment.presenter.setOrderType("EXPORT")
        fragment.onSearchTextChanged("EXPORT")
    }
}
