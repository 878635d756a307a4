/*
 * Loads one page of order history through the presenter's repository API and emits its data list;
 * a null data field makes the stream end with an error.
 */
package app.orderhistory.injection

import app.dialog.paging.PagedSource
import app.model.OrderListItem
import io.reactivex.Observable

class OrderHistoryPageSource(private val presenter: OrderHistoryPresenter) : PagedSource<OrderListItem> {
    override fun loadPage(page: Int): Observable<List<OrderListItem>> {
        return presenter.dataManager.api.getOrdersHistory(1000, page).map { it.data!! }.toObservable()
    }
}
