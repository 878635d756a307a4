/*
 * On click, it reports the open_list_from_delivery event to YandexMetrica, sets the presenter's
 * order type to DELIVERY, and passes DELIVERY to the fragment's onSearchTextChanged callback.
 */
package app.main.home

import android.view.View
import com.yandex.metrica.YandexMetrica
import ru.cynetro.foodle.ui.main.MainFragment

class DeliveryListClickListener2(private val fragment: MainFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.yandexMetricaAnalytics
        YandexMetrica.reportEvent("open_list_from_delivery")
        fragment.presenter.setOrderType("DELIVERY")
        fragment.onSearchTextChanged.invoke("DELIVERY")
    }
}
