/*
 * Shows progress on the view for any repeat-order result, whatever its Boolean value.
 */
package app.order.callbacks

import io.reactivex.functions.Consumer

class RepeatOrderSuccessConsumer(private val presenter: OrderPresenter) : Consumer<Boolean> {
    override fun accept(success: Boolean?) {
        presenter.getView().showProgress()
    }
}
