/*
 * The add-to-cart callback for the product sheet: it records the product in analytics, submits it
 * to the cart presenter with an empty string argument, then closes the sheet.
 */
package app.ui.restaurantinfo

import app.dialog.ProductBottomSheet
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

class GinzaProductAddAction(
    private val activity: GinzaRestaurantInfoActivity,
    private val callback: ProductBottomSheet
) : (Int, Int, Int, ArrayList<Int>) -> Unit {

    override fun invoke(productId: Int, quantity: Int, selectedOptionsId: Int, selectedOptions: ArrayList<Int>) {
        activity.yandexMetricaAnalytics.trackAddProduct(productId)
        activity.cartAddRemovePresenter.submitOrder(productId, quantity, selectedOptionsId, "", selectedOptions)
        callback.dismiss()
    }
}
