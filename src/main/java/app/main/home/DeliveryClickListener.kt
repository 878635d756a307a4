/*
 * On click, reports the open_list_from_delivery analytics event, sets the presenter's order type
 * to DELIVERY and passes that same string to onSearchTextChanged.
 */
package app.main.home

import android.view.View
import com.yandex.metrica.YandexMetrica
import ru.cynetro.foodle.ui.main.MainFragment

class DeliveryClickListener(private val fragment: MainFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        fragment.yandexMetricaAnalytics
        YandexMetrica.reportEvent("open_list_from_delivery")
        fragment.presenter.setOrderType("DELIVERY")
        fragment.onSearchTextChanged("DELIVERY")


    }
}
