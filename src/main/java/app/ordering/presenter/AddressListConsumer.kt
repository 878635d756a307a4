/*
 * Stores the emitted list as the presenter's items and shows the first address's flat; an empty
 * list or a null flat throws.
 */
package app.ordering.presenter

import app.model.UserAddress
import io.reactivex.functions.Consumer
import java.util.ArrayList

class AddressListConsumer(private val presenter: OrderingPresenter) : Consumer<Any> {
    override fun accept(data: Any) {
        presenter.items = data as ArrayList<UserAddress>
        presenter.getView().setFlat((data.get(0) as UserAddress).flat!!)
    }
}
