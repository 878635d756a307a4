/*
 * Replaces the presenter's saved card list with the bindings from a loaded response, appending a
 * new-card entry only when at least one saved card came back.
 */
package app.order.callbacks

import app.model.BaseResponse
import app.model.BindCard
import app.model.BindingResponse
import io.reactivex.functions.Consumer

class CardsObserver(private val presenter: OrderPresenter) : Consumer<Any> {
    override fun accept(Basic: Any) {
        val response = Basic as BaseResponse<*>
        // The casts throw if data is not a BindingResponse or bindings is not an ArrayList; the
        // list is replaced, not merged.
        presenter.bindings = (response.data as BindingResponse).bindings as ArrayList<BindCard>
        // offer paying with a new card next to the saved ones
        if (presenter.bindings.isNotEmpty()) {
            presenter.bindings.add(
                BindCard(
                    "",
                    "новой картой",
                    ""
                )
            )
        }
    }
}
