package app.di.api

import app.model.BaseResponse
import app.model.BindingResponse
import f.b.r.g_2

// On error, falls back to a response with an empty bindings list
object EmptyResultFunction : g_2<Throwable, BaseResponse<BindingResponse>> {
    /**
     * The throwable is ignored, so every error looks like zero bindings.
     */
    override fun a(throwable: Throwable): BaseResponse<BindingResponse> {
        return BaseResponse(data = BindingResponse(ArrayList()))
    }
}
