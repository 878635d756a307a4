/*
 * Handles changes on the cart screen's three-position slider. The first call after launch only
 * clears firstLaunch. After that, with a saved address, it moves the selection, sets DELIVERY,
 * asks the presenter to change the cart type and shows loading. Without a saved address, it opens
 * the address picker and calls setTextColorsReverse on the previous label.
 */
package app.cart.adapter

import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Lambda
import ru.cynetro.foodle.ui.cart.CartActivity

class SliderChangeHandler(
    private val activity: CartActivity
) : Lambda<Unit>(2), Function2<Float, TextView, Unit> {
    override fun invoke(newValue: Float, previousView: TextView) {
        if (activity.firstLaunch) {
            activity.firstLaunch = false
        } else {
            if (activity.presenter.hasSavedAddress) {
                activity.threePositionSliderView!!
                    .moveSelection(newValue, previousView)
                activity.orderType = "DELIVERY"
                activity.presenter.changeCartType(40)
                activity.loadingView.visibility = View.VISIBLE
            } else {
                activity.showAddressPicker(activity!!.presenter.addresses)
                activity.threePositionSliderView!!
                    .setTextColorsReverse(previousView)

            }
        }
    }
}
