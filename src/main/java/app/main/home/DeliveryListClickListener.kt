/*
 * Switches the main list to delivery. It reports an analytics event, sets the order type
 * "DELIVERY" on the presenter, and passes the same string to onSearchTextChanged.
 */
package app.main.home

import android.view.View
import com.yandex.metrica.YandexMetrica
import ru.cynetro.foodle.ui.main.MainFragment

class DeliveryListClickListener(
    private val fragment: MainFragment
) : View.OnClickListener {
    override fun onClick(view: View) {
        fragment.yandexMetricaAnalytics
        YandexMetrica.reportEvent("open_list_from_delivery")
        fragment.presenter.setOrderType("DELIVERY")
        fragment.onSearchTextChanged("DELIVERY")
    }
}
