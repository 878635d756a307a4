/*
 * Merges the active orders and then the formalized orders into one list, keeping that order, and
 * passes the list to the main view's showCategories.
 */
package app.main.home

import app.model.ActiveOrders
import app.model.OrderListItem
import io.reactivex.functions.Consumer

class OrdersResultConsumer(private val presenter: MainPresenter) : Consumer<ActiveOrders> {

    override fun accept(orders: ActiveOrders) {

        val activeOrdersAndFormalized = ArrayList<OrderListItem>()

        activeOrdersAndFormalized.addAll(orders.activeOrders)
        activeOrdersAndFormalized.addAll(orders.formalizedOrders)
        (presenter.getView() as MainView).showCategories(activeOrdersAndFormalized)
    }
}
