/*
 * Click handler that asks the API to repeat the order keyed by activity.restId. The request runs
 * on an io thread, and the result reaches RepeatOrderSuccessConsumer on the main thread, while
 * errors go to SilentErrorConsumer.
 */
package app.order.callbacks

import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cynetro.foodle.ui.order.OrderActivity

class RepeatOrderClickListener(private val activity: OrderActivity) : View.OnClickListener {
    override fun onClick(view: View?) {
        val presenter = activity.presenter
        val orderId = activity.restId.toString()
        // The `!!` turns a response without data into an error. The subscription is kept in the
        // presenter's disposables.
        presenter.disposables.add(
            presenter.dataManager.api.repeatOrder(orderId)
                .map { it.data!! }
                .toObservable()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RepeatOrderSuccessConsumer(presenter), SilentErrorConsumer.INSTANCE)
        )
    }
}
