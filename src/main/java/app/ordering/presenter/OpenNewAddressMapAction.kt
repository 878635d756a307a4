/*
 * Starts the map address screen with null in place of an address and with the current restaurant's
 * id. It sets isFirstLoad first, and a missing restaurant throws at the !!.
 */
package app.ordering.presenter

import kotlin.jvm.internal.Lambda
import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity
import ru.cynetro.foodle.ui.ordering.OrderingActivity

class OpenNewAddressMapAction(private val activity: OrderingActivity) : Lambda<Unit>(0), Function0<Unit> {
    override fun invoke() {
        activity.isFirstLoad = true
        activity.startActivity(
            YandexMapAddressActivity.createIntentWithRestId(
                activity.getApplicationContext(),
                null,
                activity.presenter?.restaurant!!.id
            )
        )
    }
}
