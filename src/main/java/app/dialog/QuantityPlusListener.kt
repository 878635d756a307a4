/*
 * Raises the fragment's quantity text with no upper limit, re-enables the minus button and
 * recalculates the total.
 */
package app.dialog

import android.view.View
import foodle.platform.a0d5.R

class QuantityPlusListener(private val fragment: ProductBottomSheet) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.textViewQuantity.text = (fragment.textViewQuantity.text.toString().toInt() + 1).toString()
        fragment.buttonMinus.isClickable = true
        fragment.buttonMinus.alpha = 1f
        // The footer shows footer_ok when the count equals quantityInCart (going from 1 to 2 with
        // 2 in the cart, for example). It shows footer_save for any other count of an item already
        // in the cart, and otherwise stays unchanged.
        if (fragment.textViewQuantity.text == fragment.productItem.quantityInCart.toString()) {
            fragment.footerButtonTextView.text = fragment.getString(R.string.footer_ok)
        }
        else if (fragment.inCart) {
            fragment.footerButtonTextView.text = fragment.getString(R.string.footer_save)
        }
        fragment.updateTotalPrice()
    }
}
