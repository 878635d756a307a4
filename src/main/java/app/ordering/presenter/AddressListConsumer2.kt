package app.ordering.presenter

import app.model.UserAddress
import io.reactivex.functions.Consumer

class AddressListConsumer2(
    private val viewModel: OrderingPresenter
) : Consumer<List<UserAddress>> {
    override fun accept(it: List<UserAddress>) {
        viewModel.items.clear()
        viewModel.items.addAll(it)
        // An empty list throws IndexOutOfBoundsException here, after items has already been
        // cleared.
        viewModel.getView().setAddress(it[0])
        viewModel.loadInitialData()
    }
}
