/*
 * Handles the add action of ProductBottomSheet using the fragment's quantity text, modification
 * views and product item. A nonzero quantity checks each modification view against the product
 * modification at the same index, and calls onModificationsChanged only if no group failed. A zero
 * quantity calls onQuantityChanged instead.
 */
package app.dialog

import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import app.model.ModificationItem
import foodle.platform.a0d5.R

class AddToCartClickListener(private val fragment: ProductBottomSheet) : View.OnClickListener {
    override fun onClick(view: View) {
        if (fragment.textViewQuantity.text.toString().toInt() != 0) {
            val modifications = ArrayList<Int>()
            var wrongChoice = false
            // The loop never stops early, so every failing mandatory group gets its own toast and
            // the quantum_googred colour, while passing groups go back to black. For example, an
            // empty mandatory group plus an optional group holding 5 and 7 highlights the first
            // group, collects 5 and 7, and reports nothing.
            for (modificationView in fragment.modificationViews) {
                // A mandatory modification group must have at least one selected item
                if (fragment.productItem.modifications[fragment.modificationViews.indexOf(modificationView)].mandatoryChoice && modificationView.getSelectedItems().size == 0) {
                    Toast.makeText(fragment.requireView().context, "выберите модификаторы", Toast.LENGTH_SHORT).show()
                    modificationView.modificationName.setTextColor(ContextCompat.getColor(fragment.requireView().context, R.color.quantum_googred))
                    wrongChoice = true
                } else {
                    modifications.addAll(modificationView.getSelectedItems())
                    modificationView.modificationName.setTextColor(ContextCompat.getColor(fragment.requireView().context, R.color.black))
                }
            }
            if (!wrongChoice) {
                fragment.onModificationsChanged.invoke(fragment.productItem.id, fragment.textViewQuantity.text.toString().toInt(), 1, modifications)
            }
        } else {
            fragment.onQuantityChanged.invoke(fragment.productItem.id, 1)
        }
    }
}
