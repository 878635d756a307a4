/*
 * Stores the token from each incoming request on the repository it was given.
 */
package app.booking

import app.model.TokenRequest
import io.reactivex.functions.Consumer

class CityTokenHandler(val owner: AppRepository) : Consumer<TokenRequest> {
    override fun accept(request: TokenRequest) {
        owner.token = request.token
        if (request.cityId != "0") {
        }
    }
}
