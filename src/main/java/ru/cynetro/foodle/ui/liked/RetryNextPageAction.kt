/*
 * When invoked, repeats addToCart with the saved page, then 0, then 1.
 */
package ru.cynetro.foodle.ui.liked

class RetryNextPageAction(
        private val presenter: CartPresenter,
        private val page: Int
) : () -> Unit {

    override fun invoke() {
        presenter.addToCart(page, 0, 1)
    }
}
