package app.sync.booking

import f.b.f_2
import f.b.r.g_2
import ru.cynetro.foodle.background.BookingValidationService

class ReservationsLoader(
    private val service: BookingValidationService
) : g_2<Long, f_2<List<Int>>> {
    /**
     * The timestamp is ignored; the current stored booking orders are emitted as they are.
     */
    override fun a(timestamp: Long) = with(service) {
        f_2.k(dataManager.bookingOrders)
    }
}
