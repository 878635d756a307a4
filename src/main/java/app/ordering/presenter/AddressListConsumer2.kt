package app.ordering.presenter

import app.model.UserAddress
import io.reactivex.functions.Consumer

class AddressListConsumer2(
    private val viewModel: OrderingPresenter
) : Consumer<List<UserAddress>> {
    override fun accept(it: List<UserAddress>) {
        viewModel.items.clear()
        viewModel.items.addAll(it)
        // The first address is shown only when the list has one.
        if (it.isNotEmpty()) {
            viewModel.getView().setAddress(it[0])
        }
        viewModel.loadInitialData()
    }
}
