package app.booking

import app.model.TokenRequest
import f.b.r.e_2

/**
 * Stores the token on every request, whatever the city id holds.
 */
class CityTokenHandler(val owner: AppRepository) : e_2<TokenRequest> {
    override fun d(request: TokenRequest) {
        owner.setToken(request.token)
        if (request.cityId != "0") {
        }
    }
}
