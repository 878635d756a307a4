/*
 * Maps a selected number to an order type string on the activity: 40 to DELIVERY, 10 to PREORDER,
 * 20 to EXPORT. It then asks the presenter to switch types and shows the loading view. Nothing
 * happens while a promo code is set or the order has no products, and the first selection only
 * clears firstLaunch.
 */
package app.cart.adapter

import ru.cynetro.foodle.ui.cart.CartActivity

// Handles cart type selection
class CartTypeSelectHandler(private val activity: CartActivity) : Function1<Int, Unit> {
    override fun invoke(cartType: Int) {
        if (activity.presenter.dataManager.getPromoCode().isNotEmpty()) return
        if (activity.presenter.order!!.products.isEmpty()) return

        if (cartType == 40) {
            // For 40 the first call returns before orderType is set. Types 10 and 20 set orderType
            // before they check firstLaunch.
            if (activity.firstLaunch) {
                activity.firstLaunch = false
                return
            }
            if (activity.presenter.hasSavedAddress) {
                activity.orderType = "DELIVERY"
                activity.presenter.changeCartType(cartType)
                activity.loadingView.visibility = android.view.View.VISIBLE
            } else {
                // With no saved address, 40 leaves the cart type unchanged and opens the address
                // picker instead.
                activity.showAddressPicker(activity.presenter.addresses)
            }
        }

        if (cartType == 10) {
            activity.orderType = "PREORDER"
            if (activity.firstLaunch) {
                activity.firstLaunch = false
                return
            }
            activity.presenter.changeCartType(cartType)
            activity.loadingView.visibility = android.view.View.VISIBLE
        }

        if (cartType == 20) {
            activity.orderType = "EXPORT"
            if (activity.firstLaunch) {
                activity.firstLaunch = false
                return
            }
            activity.presenter.changeCartType(cartType)
            activity.loadingView.visibility = android.view.View.VISIBLE
        }
    }
}
