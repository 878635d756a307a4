/*
 * RxJava BiFunction that combines an Integer id and a BookingInfo into a Kotlin Pair.
 */
package app.sync.booking;

import app.model.BookingInfo;

import io.reactivex.functions.BiFunction;

import kotlin.Pair;

import ru.cynetro.foodle.background.BookingValidationService;

public final class IdItemPairCreator implements BiFunction {
    public static final IdItemPairCreator INSTANCE = new IdItemPairCreator();

    @Override
    public final Object apply(Object id, Object info) {
        // Unboxing throws NullPointerException when id is null; a null info is accepted and placed
        // in the pair.
        int intValue = (Integer) id;
        BookingInfo bookingInfo = (BookingInfo) info;
        // The read of DEFAULT_ID has no effect on the result.
        int jobId = BookingValidationService.DEFAULT_ID;
        // intValue is boxed again here, so the pair holds an Integer equal to the input, for
        // example 42 and its info.
        return new Pair<>(intValue, bookingInfo);
    }
}
