/*
 * Callback for a product sheet on the test activity. It hands its three ints and the list to
 * cartAddRemovePresenter.submitOrder, with an empty string as the fourth argument, and then
 * dismisses the sheet.
 */
package app.ui.restaurantinfo

import app.dialog.ProductBottomSheet
import app.model.Product
import kotlin.jvm.internal.Ref
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

internal class ModificationSaveHandler(
    activity: TestRestaurantInfoActivity,
    product: Product,
    dialog: ProductBottomSheet
) : (Int, Int, Int, ArrayList<Int>) -> Unit {
    private val activity :TestRestaurantInfoActivity
    private val product :Product
    private val dialog :ProductBottomSheet

    init {
        this.activity = activity
        this.product = product
        this.dialog = dialog
    }

    override fun invoke(
        p1: Int, p2: Int,
        p3: Int, arrayList: ArrayList<Int>
    ) {
        activity.cartAddRemovePresenter.submitOrder(
            p1,
            p2,
            p3,
            "",
            arrayList
        )
        // This runs only after submitOrder returns, so an exception thrown there leaves the sheet
        // open.
        dialog.dismiss()
    }
}
