package app.ui.main

import app.booking.network.ApiException
import io.reactivex.functions.Consumer

class PresenterErrorConsumer(val presenter: MainPresenter) : Consumer<Any> {

    override fun accept(t: Any?) {
        // The cast throws ClassCastException for a non-Throwable and for null, since the target
        // type is non-null.
        val throwable = t as Throwable
        when (throwable) {
            is ApiException -> {
                when (throwable.errorType) {
                    ApiException.ErrorType.API_ERROR -> presenter.view.showDialog(
                        presenter.resourceManager.errorMessage,
                        (throwable).response?.message.toString()
                    )
                    else -> {}
                }
            }
        }
        // Runs after every error, whether or not a dialog was shown.
        presenter.dataManager.userName = ""
    }
}
