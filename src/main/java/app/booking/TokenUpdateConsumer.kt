/*
 * Stores the token of a received TokenRequest in the repository; a null request throws
 * NullPointerException.
 */
package app.booking

import app.model.TokenRequest
import io.reactivex.functions.Consumer

class TokenUpdateConsumer(
    private val presenter: AppRepository
) : Consumer<TokenRequest?> {
    override fun accept(t: TokenRequest?) {
        presenter.token = t!!.token
    }
}
