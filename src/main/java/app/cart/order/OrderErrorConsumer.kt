/*
 * Turns a failed order load into a confirm dialog whose action submits again with the captured
 * tips, cart id 0 and order type 1. The message comes from the ApiException kind's position, or is
 * the network-error text for other throwables.
 */
package app.cart.order

import app.remote.error.ApiException
import io.reactivex.functions.Consumer

class OrderErrorConsumer(
    private val presenter: CartPresenter,
    private val tips: Int
) :
    Consumer<Throwable> {

    override fun accept(th: Throwable) {
        if (th is ApiException) {
            // Positions other than 0, 1 and 2 fall through the when, so no dialog and no retry
            // appear.
            when (th.kind.ordinal) {
                2 -> {
                    presenter.getView().showConfirmDialog(
                        presenter.resourceManager.getNoInternetError(),
                        RetryOrderLoadC(presenter, tips)
                    )
                }
                // Position 1 shows the server response message, which can be null when
                // `response` is null.
                1 -> {
                    presenter.getView().showConfirmDialog(
                        th.response?.message(),
                        RetryOrderLoadA(presenter, tips)
                    )
                }
                0 -> {
                    presenter.getView().showConfirmDialog(
                        presenter.resourceManager.getUnexpectedError(),
                        RetryOrderLoadB(presenter, tips)
                    )
                }
            }
        } else {
            // Non-API failures reuse the no-internet text that position 2 shows.
            presenter.getView().showConfirmDialog(
                presenter.resourceManager.getNoInternetError(),
                RetryOrderLoadD(presenter, tips)
            )
        }
    }
}
