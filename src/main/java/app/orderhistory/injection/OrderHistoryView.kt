/*
 * Contract the presenter's subscribers call: ActiveOrdersListSubscriber uses showOrders, and
 * FormalizedOrdersSubscriber uses appendOrders.
 */
package app.orderhistory.injection

import app.model.OrderListItem
import app.ui.sheet.BaseView

interface OrderHistoryView : BaseView {
    fun showOrders(orders: List<OrderListItem>)
    fun appendOrders(orders: List<OrderListItem>)
}
