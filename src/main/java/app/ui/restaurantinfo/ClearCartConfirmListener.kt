/*
 * Tracks a checkout when the confirm dialog is clicked. If message equals the
 * cart_clear_confirm_message string, a plain checkout is tracked, otherwise one with promo. The
 * dialog is then dismissed, and a null dialog makes the !! throw.
 */
package app.ui.restaurantinfo

import android.content.DialogInterface
import foodle.platform.a0d5.R
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

class ClearCartConfirmListener(
    private val message: String,
    private val activity: TestRestaurantInfoActivity
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {

        if (message == activity.getString(R.string.cart_clear_confirm_message)) {
            activity.cartAddRemovePresenter.trackCheckout()
        } else {
            activity.cartAddRemovePresenter.trackCheckoutWithPromo()
        }

        dialog!!.dismiss()
    }
}
