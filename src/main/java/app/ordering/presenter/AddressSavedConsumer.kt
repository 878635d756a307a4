/*
 * Reloads the ordering data after saving a confirmed address and its coordinates; a false result
 * changes nothing.
 */
package app.ordering.presenter

import io.reactivex.functions.Consumer

class AddressSavedConsumer(
    private val viewModel: OrderingPresenter,
    private val address: String,
    private val latitude: Double,
    private val longitude: Double
) : Consumer<Boolean> {
    override fun accept(it: Boolean) {
        if (it) {
            viewModel.dataManager.setSavedAddress(address)
            // Stored as one string: latitude 55.75 and longitude 37.61 give "55.75, 37.61".
            viewModel.dataManager.setSavedCoordinates("$latitude, $longitude")
            viewModel.loadInitialData()
        }
    }
}
