/*
 * Polls on a fixed ten-second timer for as long as the service exists. Each tick, emitted on the
 * computation scheduler, is flat-mapped through ReservationsLoader, and every item that comes out
 * goes to BookingValidationTrigger; both are built with this service. The subscription is added in
 * onCreate and disposed in onDestroy, so polling stops when the service is destroyed.
 */
package ru.cynetro.foodle.background

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.sync.booking.BookingValidationTrigger
import app.sync.booking.ReservationsLoader
import app.booking.AppRepository
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableInterval
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import kotlin.math.max

class BookingValidationService : Service() {

  companion object {
    const val DEFAULT_ID = 0
  }

  override fun onBind(intent: Intent?): IBinder {
    val binder = Binder()
    return binder
  }

  @Inject
  lateinit var dataManager: AppRepository

  val disposables = CompositeDisposable()

  override fun onCreate() {
    super.onCreate()
    val period = 10L
    val unit = TimeUnit.SECONDS

    val scheduler = Schedulers.computation()

    // Both the initial delay and the period are the same value, so the first tick arrives ten
    // seconds after creation. max turns a negative period into zero.
    disposables.add(ObservableInterval(max(0L, period), max(0L, period), unit, scheduler).flatMap(ReservationsLoader(this)).subscribe(BookingValidationTrigger(this), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer()))
  }

  override fun onDestroy() {
    disposables.dispose()
    super.onDestroy()
  }
}
