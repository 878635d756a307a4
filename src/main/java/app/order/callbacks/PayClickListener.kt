/*
 * Starts payment for the current order according to presenter.paymentType, read at tap time. Type
 * 1 calls payCash with CashPaymentConsumer. Type 2 calls payCourier and hands the emitted order to
 * CardPaymentObserver, which opens card payment. Type 0 loads card bindings, after which
 * ProcessOrderObserver pre-authorizes the order. Any other value starts nothing. Each request runs
 * on the io scheduler, is observed on the main thread and is added to presenter.disposables.
 */
package app.order.callbacks

import android.view.View
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import ru.cynetro.foodle.ui.order.OrderActivity

class PayClickListener(private val activity: OrderActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        // The loading view is shown before the branch and hidden again when no request is
        // started.
        activity.loadingView.visibility = View.VISIBLE
        when(activity.presenter.paymentType) {
            1 -> {
                // toObservable allows the four-argument subscribe; its onComplete and onSubscribe
                // are both no-ops here.
                activity.presenter.disposables.add(
                    activity.presenter.dataManager
                        .payCash(activity.mOrder.id)
                        .toObservable()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(
                            CashPaymentConsumer(activity.presenter),
                            PaymentErrorConsumer(activity.presenter),
                            Functions.EMPTY_ACTION,
                            Functions.emptyConsumer()
                        )
                )
            }
            2 -> {
                // Errors on this path go to ReloadErrorConsumer instead of PaymentErrorConsumer.
                activity.presenter.disposables.add(activity.presenter.dataManager
                    .payCourier(activity.mOrder.id)
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                        CardPaymentObserver(activity.presenter),
                        ReloadErrorConsumer(activity.presenter),
                        Functions.EMPTY_ACTION,
                        Functions.emptyConsumer()
                    )
                )
            }
            0 -> {
                // card bindings are only loaded for orders paid in roubles
                if (activity.mOrder.cost.currency == "RUB") {
                    // ProcessOrderObserver does not read the bindings response; its arrival only
                    // triggers preAuthorize with presenter.bindingId.
                    activity.presenter.disposables.add(
                        activity.presenter.acquiringRepository.loadBindings()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .doOnEvent(NoOpOrderEventConsumer.INSTANCE)
                            .subscribe(
                                ProcessOrderObserver(
                                    activity.presenter,
                                    activity.mOrder
                                ),
                                OrderFetchErrorConsumer(activity.presenter)
                            )
                    )
                } else {
                    activity.loadingView.visibility = View.GONE
                }
            }
            else -> activity.loadingView.visibility = View.GONE
        }
    }
}
