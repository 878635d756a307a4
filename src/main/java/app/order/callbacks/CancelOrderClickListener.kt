/*
 * Dialog button handler that dismisses the dialog and asks the API to cancel the order keyed by
 * activity.restId, running the request on an io thread and delivering the result on the main
 * thread to OrderObserver or FailureReasonConsumer.
 */
package app.order.callbacks

import android.content.DialogInterface
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cynetro.foodle.ui.order.OrderActivity

class CancelOrderClickListener(private val activity: OrderActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        val presenter = activity.presenter
        val orderId = activity.restId.toString()
        // The `!!` turns a response without data into an error signal, and doOnEvent runs
        // NoOpOrderResultConsumer on either outcome before the subscriber.
        presenter.disposables.add(
            presenter.dataManager.api.cancelOrder(orderId)
                .map { it.data!! }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnEvent(NoOpOrderResultConsumer.INSTANCE)
                .subscribe(OrderObserver(presenter), FailureReasonConsumer.INSTANCE)
        )
    }
}
