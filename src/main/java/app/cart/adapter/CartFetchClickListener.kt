/*
 * On click, asks the presenter's data manager for shared content of kind "cart" with an empty
 * second argument, and hands the result to a ShareLinkConsumer for that presenter.
 */
package app.cart.adapter

import android.view.View
import ru.cynetro.foodle.ui.cart.CartActivity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers

class CartFetchClickListener(private val activity: CartActivity) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.presenter.run {
            // The request runs on the IO scheduler and is delivered on the main thread; the
            // subscription joins the presenter's disposables, and errors go to
            // SubscriptionErrorLogger.
            disposables.add(dataManager.shareContent("cart", "")
                    .toObservable()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ShareLinkConsumer(this), SubscriptionErrorLogger.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
        }
    }
}
