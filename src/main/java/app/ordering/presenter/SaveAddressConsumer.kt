/*
 * Saves a new delivery address once a restaurant list arrives, then passes the outcome to
 * AddressSavedConsumer, which stores the address and coordinates and reloads screen data on
 * success. Failures go to the shared failure consumer.
 */
package app.ordering.presenter

import app.model.RestaurantShort
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Apartment, door code, ladder number, floor and entrance number pass through unchanged; address
 * is saved as the title and reused for the stored address.
 */
class SaveAddressConsumer(
    private val viewModel: OrderingPresenter,
    private val latitude: Double,
    private val longitude: Double,
    private val apartment: String,
    private val code: String,
    private val ladderNumber: String,
    private val floor: String,
    private val address: String,
    private val entranceNumber: Int
) : Consumer<List<RestaurantShort>> {
    /**
     * The incoming restaurant list is ignored; it acts only as the trigger that starts the save.
     */
    override fun accept(it: List<RestaurantShort>) {
        // The subscription joins the presenter's disposables so it ends with them; the save runs
        // on the io scheduler and its result comes back on the main thread, where the view is
        // updated.
        viewModel.disposables.add(
            viewModel.dataManager.saveAddress(
                latitude, longitude, apartment = apartment,
                codeOnDoor = code, ladderNumber = ladderNumber, floor = floor,
                title = address, entranceNumber = entranceNumber
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    AddressSavedConsumer(
                        viewModel,
                        address,
                        latitude,
                        longitude
                    ), OrderingFailureConsumer.INSTANCE
                )
        )
    }
}
