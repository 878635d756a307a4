/*
 * Acts on a save result. When it is true, it stores the address and a coordinate line, then closes
 * the screen; false does nothing.
 */
package app.di.address

import io.reactivex.functions.Consumer

/**
 * После успешного сохранения запоминает адрес и координаты и закрывает экран.
 */
class SaveAddressConsumer(
    private val presenter: AddressPresenter,
    private val address: String,
    private val latitude: Double,
    private val longitude: Double
) : Consumer<Any> {
    override fun accept(it: Any) {
        if ((it as Boolean)) {
            presenter.dataManager.setOrderAddress(address)
            // For example, 55.75 and 37.62 give the line "55.75, 37.62".
            presenter.dataManager.setAddressLine("$latitude, $longitude")
            presenter.getView().closeScreen()
        }
    }
}
