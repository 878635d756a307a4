package app.cart.order

import app.booking.network.ApiException
import app.booking.network.ApiExceptionType
import io.reactivex.functions.Consumer

class CartErrorConsumer(
    private val presenter: CartPresenter
) : Consumer<Throwable> {
    /**
     * Titled API errors are shown to the user; every error, titled or not, then clears the stored
     * user name.
     */
    override fun accept(t: Throwable?) {
        t.let {
            if (it is ApiException) {
                val ex = it
                when (ex.errorType) {
                    ApiExceptionType.TITLED_ERROR -> {
                        this.presenter.view.showTitledError(
                            this.presenter.resourceManager.errorMessage,
                            ex.response()?.message.toString()
                        )
                    }
                }
            }
            // Runs for all errors, including non-API ones and null.
            this.presenter.dataManager.setUserName("")
        }
    }
}
