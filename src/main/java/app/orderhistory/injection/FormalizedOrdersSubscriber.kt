/*
 * Takes an emitted ActiveOrders value, joins its active and formalized orders into one list and
 * appends that list to the presenter's view only if it is non-empty.
 */
package app.orderhistory.injection

import app.model.ActiveOrders
import app.model.OrderListItem
import io.reactivex.functions.Consumer

class FormalizedOrdersSubscriber(val presenter: OrderHistoryPresenter) : Consumer<Any> {
    override fun accept(t: Any?) {
        val orders: ActiveOrders = t as ActiveOrders
        val activeOrders: ArrayList<OrderListItem> = orders.activeOrders as ArrayList<OrderListItem>
        // Formalized orders are added after the active ones, so the appended list keeps active
        // orders first.
        activeOrders.addAll(orders.formalizedOrders)
        if (!activeOrders.isEmpty()) {
            presenter.getView().appendOrders(activeOrders)
        }
    }
}
