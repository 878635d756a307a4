/*
 * Turns a loaded order, profile and cart triple into a request for saved card bindings.
 */
package app.ordering.presenter

import app.model.BaseResponse
import app.model.BindingResponse
import app.model.Cart
import app.model.Order
import app.model.Profile
import io.reactivex.Single
import io.reactivex.functions.Function

class ProfileSourceFunction(
    private val viewModel: OrderingPresenter
) : Function<Triple<Order?, Profile, Cart>, Single<BaseResponse<BindingResponse>>> {
    /**
     * The triple is ignored and only triggers the request, so bindings are fetched once per
     * incoming value.
     */
    override fun apply(it: Triple<Order?, Profile, Cart>): Single<BaseResponse<BindingResponse>> {
        return viewModel.acquiringRepository.api.getBindings()
    }
}
