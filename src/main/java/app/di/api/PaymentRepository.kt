package app.di.api

import app.model.BaseResponse
import app.model.BindingResponse
import app.model.PaymentPreAuthResponse
import app.network.params.BindingIdParams
import f.b.k_2
import f.b.s.e.d.h_2
import ru.cynetro.foodle.data.remote.ApiService

class PaymentRepository(val api: ApiService) {

    /**
     * Binding id goes in the request as params; the order id is passed separately.
     */
    fun preAuthorize(orderId: String, bindingId: String): k_2<BaseResponse<PaymentPreAuthResponse>> =
            api.paymentPreAuth(orderId = orderId, params = BindingIdParams(bindingId).map())

    /**
     * Errors are swallowed and replaced by an empty list, so callers never see a failure here.
     */
    fun loadBindings(): k_2<BaseResponse<BindingResponse>> =
            h_2(api.getBindings(), EmptyResultFunction, null)
}
