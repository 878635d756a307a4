/*
 * Turns an order id into an Observable of its booking info: the API request's response is
 * unwrapped by ProductDataMapper, RemoveItemConsumer is run with the data manager and id on
 * success, and the result becomes an Observable so it can serve as the flatMap function in
 * BookingValidationTrigger.
 */
package app.sync.booking

import app.booking.ProductDataMapper
import app.booking.RemoveItemConsumer
import app.model.BookingInfo
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import ru.cynetro.foodle.background.BookingValidationService

class BookingInfoLoader(
    private val service: BookingValidationService
) : Function<Int, Observable<BookingInfo?>> {
    override fun apply(orderId: Int) = with(service) {
        val dataManager = service.dataManager
        dataManager.api.getBookingInfo(orderId)
            .map(ProductDataMapper)
            // A Single never emits null, so the consumer only ever receives a BookingInfo.
            .doOnSuccess(RemoveItemConsumer(dataManager, orderId) as Consumer<BookingInfo?>)
            .toObservable()
    }
}
