/*
 * Error handler for promo requests. An HTTP-kind ApiException shows its parsed message in an error
 * dialog, other errors show nothing, and the phone confirmation value is cleared either way.
 */
package app.ui.main

import app.remote.error.ApiException
import io.reactivex.functions.Consumer

class PromoErrorConsumer(val presenter: MainPresenter) : Consumer<Any> {

    override fun accept(t: Any?) {
        when (val throwable = t as Throwable) {
            is ApiException -> {
                when (throwable.kind) {
                    ApiException.ApiErrorBody.HTTP -> presenter.getView().showDialog(
                        presenter.resourceManager.errorMessage.value,
                        (throwable).parseErrorBody()?.message.toString()
                    )
                    else -> {}
                }
            }
        }
        presenter.dataManager.phoneConfirmation = ""
    }
}
