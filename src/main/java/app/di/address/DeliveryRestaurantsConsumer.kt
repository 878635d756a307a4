/*
 * Handles the restaurant list returned for an address, then saves that address through the
 * presenter's dataManager. When a restaurant id is given, the address is saved only if that
 * restaurant is in the list, and success goes to SaveAddressConsumer; otherwise a dialog is shown.
 * Without an id, a currency value is picked first, and success goes to SaveLocationConsumer. Each
 * save runs on the io scheduler, is observed on the main thread, and its disposable is added to
 * presenter.disposables.
 */
package app.di.address

import app.model.RestaurantShort
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * Получает список ресторанов для введённого адреса и сохраняет адрес доставки.
 */
class DeliveryRestaurantsConsumer(
    private val restaurantId: Int,
    private val presenter: AddressPresenter,
    private val latitude: Double,
    private val longitude: Double,
    private val apartment: String,
    private val code: String,
    private val ladderNumber: String,
    private val floor: String,
    private val address: String,
    private val addressId: Int
) : Consumer<Any> {
    override fun accept(it: Any) {
        val restaurants = it as List<RestaurantShort>
        // -1 marks that no particular restaurant was requested.
        if (restaurantId != -1) {
            val restaurant: RestaurantShort? = restaurants.find { it.id == restaurantId }
            if (restaurant != null) {
                presenter.disposables.add(presenter.dataManager.addAddress(latitude,
                    longitude,
                    apartment,
                    code,
                    ladderNumber,
                    floor,
                    address, addressId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(SaveAddressConsumer(presenter, address, latitude, longitude), ValidationErrorSink.INSTANCE))
            } else {
                // Nothing is saved in this case.
                presenter.getView().showMessageDialog("К сожалению ресторан не может выполнить доставку по выбраанному адресу")
            }
        } else {
            // A non-empty list sets the literal DELIVERY; an empty list sets
            // dataManager.deliveryRedirectUrl instead.
            if (restaurants.isNotEmpty()) {
                presenter.dataManager.setCurrency("DELIVERY")
            } else {
                presenter.dataManager.setCurrency(presenter.dataManager.deliveryRedirectUrl)
            }
            // The same fields are saved as in the restaurant branch, but with a different success
            // consumer and error handler.
            presenter.disposables.add(presenter.dataManager.addAddress(latitude,
                longitude,
                apartment,
                code,
                ladderNumber,
                floor,
                address,
                addressId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(SaveLocationConsumer(presenter, address, latitude, longitude), ValidationErrorMuffler.INSTANCE))
        }
    }
}
