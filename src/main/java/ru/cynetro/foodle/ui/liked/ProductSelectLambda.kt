/*
 * Asks for a share link for a product id. The request runs on the IO scheduler and the result
 * arrives on the main thread, where ShareLinkConsumer handles success and ShareErrorHandler
 * handles failure.
 */
package ru.cynetro.foodle.ui.liked

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProductSelectLambda(
        private val activity: LikedActivity
) : (Int) -> Unit {

    override fun invoke(productId: Int) {
        activity.presenter.run {
            // The subscription is added to the presenter's disposables, which ties its lifetime to
            // the presenter's other subscriptions.
            disposables.add(
                    dataManager.shareContent("product", productId.toString())
                            .toObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    ShareLinkConsumer(this),
                                    ShareErrorHandler
                            )
            )
        }
    }
}
