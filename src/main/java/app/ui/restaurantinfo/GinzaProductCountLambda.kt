/*
 * One-argument callback that asks the presenter to share the given product id, tagged "product".
 */
package app.ui.restaurantinfo

import kotlin.jvm.internal.Lambda
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

internal class GinzaProductCountLambda
    (private val activity: GinzaRestaurantInfoActivity) : Lambda<Unit>(1), (Int) -> Unit {

    override fun invoke(productId: Int) {
        activity.restaurantInfoPresenter.shareRestaurant("product", productId)
    }
}
