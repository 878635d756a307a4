/*
 * Casts each untyped Rx emission to a list of order items and hands it to the presenter's view
 * through showOrders.
 */
package app.orderhistory.injection

import app.model.OrderListItem
import io.reactivex.functions.Consumer

class ActiveOrdersListSubscriber(private val presenter: OrderHistoryPresenter) : Consumer<Any> {
    override fun accept(any: Any?) {
        presenter.getView().showOrders(any as List<@JvmSuppressWildcards OrderListItem>)
    }
}
