/*
 * A retry action that reissues addToCart(page, 0, 1) with its stored page.
 */
package ru.cynetro.foodle.ui.liked

class RetryRefreshAction(
        private val presenter: CartPresenter,
        private val page: Int
) : () -> Unit {

    override fun invoke() {
        presenter.addToCart(page, 0, 1)
    }
}
