/*
 * Handles the confirm button of a cart dialog: the shown message picks which checkout tracking
 * call the cart presenter gets, and then the dialog closes.
 */
package app.ui.restaurantinfo

import android.content.DialogInterface
import foodle.platform.a0d5.R
import ru.cynetro.foodle.ui.restinfofix.GinzaRestaurantInfoActivity

class CartClearDialogListener(
    private val message: String,
    private val restaurantActivity: GinzaRestaurantInfoActivity
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        // This is plain string equality against the localized resource, so any other message takes
        // the promo branch.
        if (message == restaurantActivity.getString(R.string.cart_clear_confirm_message)) {
            restaurantActivity.cartAddRemovePresenter.trackCheckout()
        } else {
            restaurantActivity.cartAddRemovePresenter.trackCheckoutWithPromo()
        }
        dialogInterface.dismiss()
    }
}
