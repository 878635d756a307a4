/*
 * A retry callback that calls addToCart with the stored page, 0 and 1.
 */
package ru.cynetro.foodle.ui.liked

class RetryFirstPageAction(
        private val presenter: CartPresenter,
        private val page: Int
) : () -> Unit {

    override fun invoke() {
        presenter.addToCart(page, 0, 1)
    }
}
