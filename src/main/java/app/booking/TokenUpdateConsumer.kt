package app.booking

import app.model.TokenRequest
import f.b.r.e_2

class TokenUpdateConsumer(
    private val presenter: AppRepository
) : e_2<TokenRequest?> {
    override fun d(t: TokenRequest?) {
        // Throws if the token response is null.
        presenter.setToken(t!!.token)
    }
}
