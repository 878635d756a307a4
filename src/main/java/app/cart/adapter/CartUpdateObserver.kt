/*
 * Receives a cart emission, stores it on the presenter and updates the cart screen from it. Only
 * the first emission may show the whole cart. Every emission refreshes the product and
 * recommended-category lists. A non-empty cart also starts an address load for its restaurant,
 * whose result goes to CartItemsConsumer.
 */
package app.cart.adapter

import app.model.Cart
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CartUpdateObserver(private val presenter: CartPresenter) : Consumer<Any> {
    override fun accept(obj: Any) {
        // The cast throws if the stream emits anything other than a Cart.
        val order = (obj as Cart).also { presenter.order = it }

        presenter.apply {
            if (!isLoaded) {
                // The flag is set even when the first cart is empty, so showCart is then skipped
                // for later non-empty carts.
                isLoaded = true
                order.apply {
                    if (products.isNotEmpty()) getView().showCart(presenter.order!!)
                }
            }

            order.apply {
                getView().showProducts(
                    presenter.order!!.products.toMutableList(),
                    recommendedCategories?.toMutableList() ?: mutableListOf()
                )
            }

            order.apply {
                if (products.isNotEmpty()) {
                    // Addresses load on the io scheduler and arrive on the main thread; the
                    // subscription is kept in the presenter's disposables.
                    disposables.add(
                        dataManager.getAddresses(order.restaurant!!.id)
                            .toObservable()
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(CartItemsConsumer(presenter),
                                CartFailureLogger.INSTANCE
                            ))
                }
            }
        }
    }
}
