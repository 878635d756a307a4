/*
 * Ignores the incoming timestamp and emits the data manager's bookingOrders list once, as read at
 * the moment apply is called.
 */
package app.sync.booking

import io.reactivex.Observable
import io.reactivex.functions.Function
import ru.cynetro.foodle.background.BookingValidationService

class ReservationsLoader(
    private val service: BookingValidationService
) : Function<Long, Observable<List<Int>>> {
    override fun apply(timestamp: Long) = with(service) {
        Observable.just(dataManager.bookingOrders)
    }
}
