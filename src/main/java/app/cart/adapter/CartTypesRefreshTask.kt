package app.cart.adapter

import app.dialog.NamedCount
import kotlin.jvm.internal.Ref
import ru.cynetro.foodle.ui.cart.CartActivity

// Refreshes the cart type slider for the current order
class CartTypesRefreshTask(
    private val activity: CartActivity,
    private val typesArray: Ref.ObjectRef<java.util.ArrayList<NamedCount>>,
) : Runnable {
    override fun run() {
        // The slider is reset only when types exist and the order is not of type 30, before a
        // position is selected below.
        if (activity.presenter.order!!.cartType != 30 && typesArray.element.isNotEmpty()) {
            activity.threePositionSliderView2.reset()
        }

        // NamedCount.type is a string, so the numeric cart type is compared as text; with no
        // match, indexOf returns -1.
        val selectedType = typesArray.element.find { it.type == activity.presenter.order!!.cartType.toString() }

        if (activity.presenter.order!!.cartType != 30) {
            if (activity.presenter.dataManager.getPromoCode().isEmpty()) {
                if (typesArray.element.size > 1) {
                    activity.threePositionSliderView2.visibility = android.view.View.VISIBLE
                    activity.threePositionSliderView2.setSelectedPosition(typesArray.element.indexOf(selectedType))
                } else if (typesArray.element.isEmpty()) {
                    // With no types the ordering button stops responding to clicks; with exactly
                    // one, that type is selected without showing the slider.
                    activity.toOrderingLayout2.isClickable = false
                } else {
                    activity.toOrderingLayout2.isClickable = true
                    activity.threePositionSliderView2.setSelectedPosition(0)
                }
            } else {
                activity.threePositionSliderView2.visibility = android.view.View.GONE
                activity.waiterCartTitle2.visibility = android.view.View.VISIBLE
            }
        } else {
            // Type 30 and a present promo code both hide the slider and show the waiter cart
            // title.
            activity.threePositionSliderView2.visibility = android.view.View.GONE
            activity.waiterCartTitle2.visibility = android.view.View.VISIBLE
        }
    }
}
