package app.sync.booking

import app.booking.ProductDataMapper
import app.booking.RemoveItemConsumer
import app.model.BookingInfo
import f.b.f_2
import f.b.r.g_2
import ru.cynetro.foodle.background.BookingValidationService

/**
 * Turns one order id into the loaded booking info for that order.
 */
class BookingInfoLoader(
    private val service: BookingValidationService
) : g_2<Int, f_2<BookingInfo?>> {
    override fun a(orderId: Int) = with(service) {
        val dataManager = service.dataManager
        // Fetches the booking for this order, unwraps the response body, runs the removal step for
        // the order, then converts the result.
        dataManager.api.getBookingInfo(orderId)
            .f(ProductDataMapper)
            .e(RemoveItemConsumer(dataManager, orderId))
            .k()
    }
}
