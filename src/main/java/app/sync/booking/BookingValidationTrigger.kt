/*
 * Checks a list of order ids in the background: each id is loaded through BookingInfoLoader on the
 * io scheduler, paired with its result, and delivered to BookingStatusConsumer on the main thread.
 * Because flatMap merges the inner streams, results may arrive in a different order than the ids.
 * The subscription is added to the service's disposables, and errors go to ErrorIgnoringConsumer.
 */
package app.sync.booking

import app.model.BookingInfo
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.internal.functions.Functions
import io.reactivex.schedulers.Schedulers
import ru.cynetro.foodle.background.BookingValidationService

class BookingValidationTrigger(
    private val service: BookingValidationService
) : Consumer<List<Int>?> {
    override fun accept(payload: List<Int>?) {
        with(service) {
            when {
                // Null and empty lists both end here without subscribing, so no request is made.
                payload == null -> Unit
                payload.isEmpty() -> Unit
                // Loads the booking info of every id in the background and hands each result to the status consumer.
                else -> disposables.add(
                    Observable.fromIterable(payload)
                        .flatMap(BookingInfoLoader(service), IdItemPairCreator.INSTANCE as BiFunction<Int, BookingInfo?, Pair<Int, BookingInfo?>>)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(BookingStatusConsumer(service), ErrorIgnoringConsumer.INSTANCE, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                )
            }
        }
    }
}
