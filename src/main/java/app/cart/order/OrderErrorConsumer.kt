package app.cart.order

import app.network.ApiException
import f.b.r.e_2

/**
 * Turns an order-load failure into a confirm dialog whose action retries with the same tips.
 */
class OrderErrorConsumer(
    private val presenter: CartPresenter,
    private val tips: Int
) :
    e_2<Throwable> {

    override fun d(th: Throwable) {
        if (th is ApiException) {
            // This matches on enum position, so reordering the `kind` enum changes which message
            // each error gets.
            when (th.kind.ordinal) {
                2 -> {
                    presenter.view.showConfirmDialog(
                        presenter.resourceManager.connectionErrorMessage(),
                        RetryOrderLoadC(presenter, tips)
                    )
                }
                // Position 1 shows the server response message, which can be null when
                // `response()` returns null.
                1 -> {
                    presenter.view.showConfirmDialog(
                        th.response()?.message,
                        RetryOrderLoadA(presenter, tips)
                    )
                }
                // Any other ordinal shows no dialog at all.
                0 -> {
                    presenter.view.showConfirmDialog(
                        presenter.resourceManager.serverErrorMessage(),
                        RetryOrderLoadB(presenter, tips)
                    )
                }
            }
        } else {
            // Errors that are not ApiException are all reported with the connection-error message.
            presenter.view.showConfirmDialog(
                presenter.resourceManager.connectionErrorMessage(),
                RetryOrderLoadD(presenter, tips)
            )
        }
    }
}
