/*
 * Wraps two ApiService payment calls as Single streams: pre-authorizing an order against a binding
 * id, and loading the bindings list.
 */
package app.di.api

import app.model.BaseResponse
import app.model.BindingResponse
import app.model.PaymentPreAuthResponse
import app.network.params.BindingIdParams
import io.reactivex.Single
import ru.cynetro.foodle.data.remote.ApiService

class PaymentRepository(val api: ApiService) {

    fun preAuthorize(orderId: String, bindingId: String): Single<BaseResponse<PaymentPreAuthResponse>> =
            api.paymentPreAuth(orderId = orderId, body = BindingIdParams(bindingId).map())

    /**
     * Any request error is swapped by EmptyResultFunction for a response with an empty list, so
     * subscribers get data instead of an error.
     */
    fun loadBindings(): Single<BaseResponse<BindingResponse>> =
            api.getBindings().onErrorReturn(EmptyResultFunction)
}
