/*
 * Lowers the adapter's quantity for the holder's row by one and shows it; when the quantity
 * reaches 0, the row's collapse animation is scheduled for 500 ms later.
 */
package app.cart.adapter

import android.os.Handler
import android.view.View

internal class ItemDecreaseClickListener(private val presenter: CartProductAdapter, private val holder: CartProductAdapter.ProductViewHolder) : View.OnClickListener {

    override fun onClick(v: View) {
        presenter.products[holder.position].quantity = presenter.products[holder.position].quantity - 1
        holder.textViewQuantity.text = presenter.products[holder.position].quantity.toString()
        if (presenter.products[holder.position].quantity == 0) {
            Handler().postDelayed(RemoveItemRunnable(holder), 500)
        }
    }
}
