package app.cart.order

import app.remote.error.ApiException
import app.remote.error.ApiException.ApiExceptionType
import io.reactivex.functions.Consumer

class CartErrorConsumer(
    private val presenter: CartPresenter
) : Consumer<Throwable> {
    /**
     * Server API errors are shown to the user with the HTTP status text; every error, shown or
     * not, then clears the stored user name.
     */
    override fun accept(t: Throwable?) {
        t.let {
            if (it is ApiException) {
                val ex = it
                when (ex.type) {
                    ApiExceptionType.SERVER -> {
                        this.presenter.getView().showTitledError(
                            this.presenter.resourceManager.getErrorMessage(),
                            ex.response?.message().toString()
                        )
                    }
                    else -> {}
                }
            }
            // Runs for all errors, including non-API ones and null.
            this.presenter.dataManager.setUserName("")
        }
    }
}
