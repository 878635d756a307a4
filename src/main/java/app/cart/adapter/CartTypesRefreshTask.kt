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
        // The selection background is sized to the laid-out items only when types exist and the
        // order is not of type 30, before a position is selected below.
        if (activity.presenter.order!!.cartType != 30 && typesArray.element.isNotEmpty()) {
            activity.threePositionSliderView.updateSelectedWidth()
        }

        // NamedCount.type is a string, so the numeric cart type is compared as text; with no
        // match, indexOf returns -1.
        val selectedType = typesArray.element.find { it.type == activity.presenter.order!!.cartType.toString() }

        if (activity.presenter.order!!.cartType != 30) {
            if (activity.presenter.dataManager.getPromoCode().isEmpty()) {
                if (typesArray.element.size > 1) {
                    activity.threePositionSliderView.visibility = android.view.View.VISIBLE
                    activity.threePositionSliderView.selectIndex(typesArray.element.indexOf(selectedType))
                } else if (typesArray.element.isEmpty()) {
                    // With no types the ordering button stops responding to clicks; with exactly
                    // one, that type is selected without showing the slider.
                    activity.toOrderingLayout.isClickable = false
                } else {
                    activity.toOrderingLayout.isClickable = true
                    activity.threePositionSliderView.selectIndex(0)
                }
            } else {
                activity.threePositionSliderView.visibility = android.view.View.GONE
                activity.waiterCartTitle.visibility = android.view.View.VISIBLE
            }
        } else {
            // Type 30 and a present promo code both hide the slider and show the waiter cart
            // title.
            activity.threePositionSliderView.visibility = android.view.View.GONE
            activity.waiterCartTitle.visibility = android.view.View.VISIBLE
        }
    }
}
