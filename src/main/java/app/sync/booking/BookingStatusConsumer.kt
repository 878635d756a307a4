package app.sync.booking

import app.model.BookingInfo
import f.b.r.e_2
import h.j_2
import ru.cynetro.foodle.background.BookingValidationService

class BookingStatusConsumer(
    private val service: BookingValidationService
) : e_2<j_2<Int, BookingInfo?>> {
    /**
     * Receives one (order id, booking info) pair per id emitted by the validation trigger.
     */
    override fun d(payload: j_2<Int, BookingInfo?>) {
        with(service) {
            val id: Int = payload.a
            // A booking with no info or no status is dropped here, before anything reads the data
            // manager.
            val mandatoryStatus = payload.b?.status ?: return
            val dataManager = service.dataManager
        }
    }
}
