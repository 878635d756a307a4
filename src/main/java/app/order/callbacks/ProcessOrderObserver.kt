/*
 * Once the card bindings have loaded, starts a pre-authorization of the order with
 * presenter.bindingId. Success is handled by PaymentResultConsumer and errors by ErrorObserver,
 * which also hides the loading view.
 */
package app.order.callbacks

import app.model.BaseResponse
import app.model.Order
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ProcessOrderObserver(private val presenter: OrderPresenter,
                           private val order: Order)
    : Consumer<Any> {

    override fun accept(Basic: Any) {
        // The cast only checks the response type; its data is not used, and a non-BaseResponse
        // value throws here.
        val response = Basic as BaseResponse<*>
        // Passes the Order id and the binding id of the card chosen on the order screen.
        val disposable: Disposable = presenter.acquiringRepository
            .preAuthorize(order.id, presenter.bindingId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                PaymentResultConsumer(presenter, order),
                ErrorObserver(presenter)
            )
        // Tracked in the presenter's disposables along with the outer binding request.
        presenter.disposables.add(disposable)
    }
}
