/*
 * Lowers the fragment's quantity text, but never below addButtonVisibility, and keeps the minus
 * button and footer label in step. updateTotalPrice runs on every click, even when the count did
 * not change.
 */
package app.dialog

import android.view.View
import foodle.platform.a0d5.R

class QuantityMinusListener(private val fragment: ProductBottomSheet) : View.OnClickListener {
    override fun onClick(v: View) {
        if (fragment.textViewQuantity.text.toString().toInt() > fragment.addButtonVisibility) {
            fragment.textViewQuantity.text = (fragment.textViewQuantity.text.toString().toInt() - 1).toString()
            // At the floor, the minus button is disabled and dimmed, and a floor of 0 relabels the
            // footer footer_delete. For example, with floor 1, text 3 and quantityInCart 2, the
            // text becomes 2, which matches the cart, so the footer shows footer_ok.
            if (fragment.textViewQuantity.text.toString().toInt() == fragment.addButtonVisibility) {
                fragment.buttonMinus.isClickable = false
                fragment.buttonMinus.alpha = 0.5f
                if(fragment.addButtonVisibility == 0) {
                    fragment.footerButtonTextView.text = fragment.getString(R.string.footer_delete)
                }
            }
            else if (fragment.textViewQuantity.text == fragment.productItem.quantityInCart.toString()) {
                fragment.footerButtonTextView.text = fragment.getString(R.string.footer_ok)
            }
            else if (fragment.inCart) {
                fragment.footerButtonTextView.text = fragment.getString(R.string.footer_save)
            }
        }
        fragment.updateTotalPrice()
    }
}
