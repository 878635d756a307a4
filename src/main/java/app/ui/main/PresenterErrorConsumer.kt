/*
 * Error handler for presenter requests. It shows a dialog only for an ApiException of HTTP kind,
 * then clears the stored user name in every case.
 */
package app.ui.main

import app.remote.error.ApiException
import io.reactivex.functions.Consumer

class PresenterErrorConsumer(val presenter: MainPresenter) : Consumer<Any> {

    override fun accept(t: Any?) {
        val throwable = t as Throwable
        when (throwable) {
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
        presenter.dataManager.setUserName("")
    }
}
