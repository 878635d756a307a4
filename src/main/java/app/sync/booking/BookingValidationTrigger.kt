package app.sync.booking

import f.b.r.e_2
import f.b.s.e.c.m_2
import ru.cynetro.foodle.background.BookingValidationService

class BookingValidationTrigger(
    private val service: BookingValidationService
) : e_2<List<Int>?> {
    /**
     * The subscription goes into the service's disposables so it can be cleared together with the
     * service.
     */
    override fun d(payload: List<Int>?) {
        with(service) {
            // Null and empty lists both do nothing, so no work is subscribed and nothing is added
            // to the disposables.
            when {
                payload == null -> Unit
                payload.isEmpty() -> Unit
                // Loads the booking info of every id in the background and hands each result to the status consumer.
                else -> disposables.b(
                    m_2(payload)
                        .i(BookingInfoLoader(service), BookingInfoPairCombiner)
                        .p(f.b.v.a.b)
                        .m(f.b.o.a.a.a())
                        .n(BookingStatusConsumer(service), BookingErrorConsumer, f.b.s.b.a.c, f.b.s.b.a.d_4)
                )
            }
        }
    }
}
