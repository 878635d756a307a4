package app.ui.restaurantinfo

import app.dialog.ProductBottomSheet
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

class TestProductAddAction(
    private val activity: TestRestaurantInfoActivity,
    private val callback: ProductBottomSheet
) : (Int, Int, Int, ArrayList<Any>) -> Unit {

    /**
     * Same flow as the Ginza version but with no analytics call; the comment is sent empty and the
     * sheet is closed.
     */
    override fun invoke(productId: Int, quantity: Int, selectedOptionsId: Int, selectedOptions: ArrayList<Any>) {
        activity.getCartAddRemovePresenter().submitOrder(productId, quantity, selectedOptionsId, "", selectedOptions)
        callback.close()
    }
}
