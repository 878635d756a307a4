package ru.cynetro.foodle.background

import android.app.Service
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import app.sync.booking.BookingValidationTrigger
import app.sync.booking.ReservationsLoader
import app.booking.AppRepository
import f.b.p.b_2
import f.b.s.e.c.r
import f.b.v.a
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

  private val disposables = b_2()

  override fun onCreate() {
    super.onCreate()
    val period = 10L
    val unit = TimeUnit.SECONDS

    val scheduler = a.a_4

    // Emits on the scheduler every 10 seconds, first tick after 10 seconds; max(0L, ...) keeps a
    // negative period from reaching the timer. Each tick loads reservations, then validates
    // bookings.
    r(max(0L, period), max(0L, period), unit, scheduler).h(ReservationsLoader(this)).n(BookingValidationTrigger(this), f.b.s.b.a.e, f.b.s.b.a.c, f.b.s.b.a.d_4)
  }

  override fun onDestroy() {
    // Disposes everything added to disposables before the service goes away.
    disposables.f()
    super.onDestroy()
  }
}
