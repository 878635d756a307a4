package app.ui.restaurantinfo

import app.dialog.ProductBottomSheet
import app.model.LikedProduct
import kotlin.jvm.internal.Lambda
import kotlin.jvm.internal.Ref
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

internal class TestCartUpdateLambda
    (
    private val activity: TestRestaurantInfoActivity,
    private val onUpdate: Ref.ObjectRef<LikedProduct>,
    private val cart: ProductBottomSheet
) : Lambda<Unit>(2), (Int, Int) -> Unit {

    // Reads onUpdate.element at call time, so it stores whatever product was last put in the ref.
    override fun invoke(idProduct: Int, quantity: Int) {
        activity.cartAddRemovePresenter.updateProductCount(idProduct, quantity, 0)
        activity.savedProduct = onUpdate.element
        cart.dismiss()
    }
}
