/*
 * Forwards a click on an order row to the adapter's onOrderClick callback, using the order bound
 * when the listener was created.
 */
package app.orderhistory.injection

import android.view.View
import app.model.OrderListItem

class OrderClickListener(private val adapter: OrderHistoryAdapter, private val order: OrderListItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        this.adapter.onOrderClick(this.order)
    }
}
