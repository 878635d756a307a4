/*
 * Wraps the fused location provider to get high-accuracy updates every ten seconds and keeps the
 * newest fix in location. Clients bind to reach the service itself through LocalBinder and then
 * call startLocationUpdates. That call also starts the service, so it keeps running after the
 * client unbinds. stopLocationUpdates later removes the callback and stops the service. onCreate
 * asks once for the last known location and starts a background handler thread, which onDestroy
 * quits.
 */
package ru.cynetro.foodle.background

import android.app.Service
import android.content.Intent
import android.location.Location
import android.os.Binder
import android.os.Handler
import android.os.HandlerThread
import android.os.IBinder
import android.os.Looper
import app.sync.booking.LocationCompleteListener
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import kotlin.properties.ObservableProperty

class LocationUpdatesService : Service() {

  companion object {

    private val TAG = LocationUpdatesService::class.java.simpleName

    private const val PACKAGE_NAME = "ru.cynetro.foodle.background"

    const val BROADCAST_ACTION = "$PACKAGE_NAME.broadcast"

    const val LOCATION_ACTION = "$PACKAGE_NAME.location"

    private const val UPDATE_INTERVAL_MS = 10000L

    /**
     * Half the normal interval, 5000 ms: the provider may deliver fixes this often when other
     * requests produce them.
     */
    private const val FASTEST_INTERVAL_MS = UPDATE_INTERVAL_MS / 2
  }

  private var handler: Handler? = null

  private val locationRequest by lazy {
    LocationRequest().apply {
      interval = UPDATE_INTERVAL_MS
      fastestInterval = FASTEST_INTERVAL_MS
      priority = LocationRequest.PRIORITY_HIGH_ACCURACY
    }
  }

  private val locationClient by lazy { LocationServices.getFusedLocationProviderClient(this) }

  private val locationCallback = object : LocationCallback() {
    override fun onLocationResult(locationResult: LocationResult) {
      super.onLocationResult(locationResult)
      // Only the newest fix in the batch is kept, and each write goes through LocationProperty.
      location = locationResult.lastLocation
    }
  }

  private class LocationProperty(
      private val service: LocationUpdatesService
  ) : ObservableProperty<Location?>(null)

  var location: Location? by LocationProperty(this)

  fun stopLocationUpdates() {
    try {
      locationClient.removeLocationUpdates(locationCallback)
      // If removeLocationUpdates throws SecurityException, stopSelf is skipped and the service
      // stays started.
      stopSelf()
    } catch (unlikely: SecurityException) {
      // Location permission is missing; nothing to stop.
    }
  }

  fun startLocationUpdates() {
    startService(Intent(applicationContext, LocationUpdatesService::class.java))

    try {
      // Callbacks are delivered on the calling thread's looper, so this must be called from a
      // thread that has one, such as the main thread. Otherwise the !! throws.
      locationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper()!!)
    } catch (unlikely: SecurityException) {
      // Location permission is missing; updates are skipped.
    }
  }

  private val binder = LocalBinder()

  override fun onBind(intent: Intent): IBinder? {
    return binder
  }

  override fun onCreate() {
    try {
      locationClient.lastLocation.addOnCompleteListener(LocationCompleteListener(this))
    } catch (unlikely: SecurityException) {
      // Location permission is missing; the last location is not requested.
    }

    val handlerThread = HandlerThread(TAG)
    handlerThread.start()
    handler = Handler(handlerThread.looper)
  }

  override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
    // If the system kills the process, it does not recreate the service with this intent.
    return START_NOT_STICKY
  }

  override fun onDestroy() {
    handler!!.removeCallbacksAndMessages(null)
    handler!!.looper.quit()
  }

  inner class LocalBinder : Binder() {
    val service: LocationUpdatesService get() = this@LocationUpdatesService
  }
}
