package app.ui.restaurantinfo

import app.dialog.ProductBottomSheet
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

class GinzaProductAddAction(
    private val activity: GinzaRestaurantInfoActivity,
    private val callback: ProductBottomSheet
) : (Int, Int, Int, ArrayList<Any>) -> Unit {

    /**
     * Records analytics before submitting the order, then closes the sheet; the comment field is
     * always sent empty.
     */
    override fun invoke(productId: Int, quantity: Int, selectedOptionsId: Int, selectedOptions: ArrayList<Any>) {
        activity.getAnalytics().onProductAdded(productId)
        activity.getCartAddRemovePresenter().submitOrder(productId, quantity, selectedOptionsId, "", selectedOptions)
        callback.close()
    }
}
