package app.di.api

import app.model.BaseResponse
import app.model.BindingResponse
import io.reactivex.functions.Function

// On error, falls back to a response with an empty bindings list
object EmptyResultFunction : Function<Throwable, BaseResponse<BindingResponse>> {
    /**
     * The throwable is ignored, so every error looks like zero bindings.
     */
    override fun apply(throwable: Throwable): BaseResponse<BindingResponse> {
        return BaseResponse(data = BindingResponse(ArrayList()))
    }
}
