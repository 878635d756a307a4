/*
 * Works as a four-argument callback. It hands its three numbers and the id list to placeOrder,
 * then closes the sheet and shows the loader.
 */
package app.cart.adapter

import app.dialog.ProductBottomSheet
import app.model.CartProduct
import kotlin.jvm.internal.Ref
import ru.cynetro.foodle.ui.cart.CartActivity

// Updates the cart item, closes the sheet and shows the loader
class CartItemsUpdateHandler(
    private val activity: CartActivity,
    private val cartProductRef: Ref.ObjectRef<CartProduct>,
    private val productSheet: ProductBottomSheet,
) : Function4<Int, Int, Int, java.util.ArrayList<Int>, Unit> {
    override fun invoke(productCount: Int, selectedTableId: Int, sessionCount: Int, arrayList: java.util.ArrayList<Int>) {
        // The cart item id is read from the shared reference each time this is invoked, so it is
        // whatever was stored there last, not its value when the handler was built.
        activity.presenter.placeOrder(
            productCount,
            selectedTableId,
            sessionCount,
            "",
            arrayList,
            cartProductRef.element.cartItemId
        )
        productSheet.dismiss()
        activity.showLoader()
    }
}
