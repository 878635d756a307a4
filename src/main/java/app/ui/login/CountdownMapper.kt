/*
 * Delays each countdown value by one second, so under concatMap the values arrive in order, one
 * per second.
 */
package app.ui.login

import io.reactivex.Observable
import java.util.concurrent.TimeUnit

object CountdownMapper : io.reactivex.functions.Function<Int, Observable<Int>> {

    @Throws(Exception::class)
    override fun apply(timerValue: Int): Observable<Int> {
        return Observable.just(timerValue).delay(1, TimeUnit.SECONDS)
    }
}
