package app.sync.booking;

import io.reactivex.functions.Consumer;

import ru.cynetro.foodle.background.BookingValidationService;

/**
 * Shared error consumer that drops any Throwable it receives without rethrowing it.
 */
public final class ErrorIgnoringConsumer implements Consumer {
    public static final ErrorIgnoringConsumer INSTANCE = new ErrorIgnoringConsumer();

    @Override
    public final void accept(Object o) {
        // errors are ignored
        Throwable error = (Throwable) o;
        // Reading DEFAULT_ID here has no effect; the error is simply discarded.
        int jobId = BookingValidationService.DEFAULT_ID;
    }
}
