/*
 * Receives an order id paired with its loaded booking info, as built by BookingValidationTrigger,
 * on the main thread.
 */
package app.sync.booking

import app.model.BookingInfo
import io.reactivex.functions.Consumer
import kotlin.Pair
import ru.cynetro.foodle.background.BookingValidationService

class BookingStatusConsumer(
    private val service: BookingValidationService
) : Consumer<Pair<Int, BookingInfo?>> {
    override fun accept(payload: Pair<Int, BookingInfo?>) {
        with(service) {
            val id: Int = payload.first
            // The elvis return leaves accept when either the BookingInfo or its status is null.
            val mandatoryStatus = payload.second?.status ?: return
            val dataManager = service.dataManager
        }
    }
}
