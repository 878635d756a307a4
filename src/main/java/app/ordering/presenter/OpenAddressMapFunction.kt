/*
 * Opens the map address screen for an existing address with the current restaurant's id. It sets
 * isFirstLoad on the activity before starting it. A null presenter or restaurant throws at the !!
 * operator.
 */
package app.ordering.presenter

import app.model.UserAddress
import kotlin.jvm.internal.Lambda
import ru.cynetro.foodle.ui.findselectaddress.YandexMapAddressActivity
import ru.cynetro.foodle.ui.ordering.OrderingActivity

class OpenAddressMapFunction(private val activity: OrderingActivity) : Lambda<Unit>(1), Function1<UserAddress, Unit> {
    override fun invoke(userAddress: UserAddress) {
        activity.isFirstLoad = true
        activity.startActivity(
            YandexMapAddressActivity.createIntentWithRestId(
                activity.getApplicationContext(),
                userAddress,
                activity.presenter?.restaurant!!.id
            )
        )
    }
}
