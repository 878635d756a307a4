/*
 * Unhides each order-type row whose presenter flag is set, refreshes those rows, hides the loading
 * view, starts onRestaurantSelected, then fades the loading view to transparent over 200 ms.
 */
package app.cart.adapter

import android.view.View
import ru.cynetro.foodle.ui.cart.CartActivity

internal class ExpandPanelClickListener(private val activity: CartActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        // Rows are only made visible here, never hidden, so a row shown earlier stays shown if its
        // flag later turns false.
        if (activity.presenter.isSelfDeliveryUsed) {
            activity.deliveryItem.visibility = View.VISIBLE
        }
        if (activity.presenter.isDeliveryAvailable) {
            activity.toOrderingLayout.visibility = View.VISIBLE
        }
        if (activity.presenter.isSelfDeliveryAvailable) {
            activity.togoItem.visibility = View.VISIBLE
        }
        if (activity.presenter.isPreorderAvailable) {
            activity.waiterItem2.visibility = View.VISIBLE
        }
        activity.updateOrderTypeItems()
        activity.loadingView.visibility = View.GONE

        // This needs presenter.order and its restaurant to be set already.
        activity.presenter.onRestaurantSelected()

        activity.loadingView.animate().alpha(0.toFloat()).setDuration(200).setListener(HideOnAnimationEndListener(activity))
    }
}
