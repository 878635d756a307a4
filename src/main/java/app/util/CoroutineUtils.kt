package app.util

import android.content.Context
import android.content.res.Resources
import android.location.LocationManager
import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import androidx.core.location.LocationManagerCompat
import app.model.PriceInfo
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.onStart

/**
 * Holds delegates to the top-level helpers for callers that want a single object. No member adds
 * logic of its own.
 */
object CoroutineUtils {
    fun formatPrice(price: PriceInfo, resources: Resources): String = app.util.formatPrice(price, resources)

    fun formatWeight(weight: String, resources: Resources): String = weight.formatWeightString(resources)

    fun dpToPx(dp: Int): Int = dp.px

    /**
     * LocationManagerCompat also covers API levels where LocationManager has no isLocationEnabled.
     */
    fun isLocationEnabled(context: Context): Boolean =
        LocationManagerCompat.isLocationEnabled(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
}

/**
 * Emits the current text first, then the full text after every change. The watcher is removed
 * when the collector stops; a change that the channel cannot take at once is dropped.
 */
fun TextView.textChanges(): Flow<CharSequence?> = callbackFlow<CharSequence?> {
    val watcher = object : TextWatcher {
        override fun afterTextChanged(s: Editable?) = Unit

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            trySend(s)
        }
    }
    addTextChangedListener(watcher)
    // callbackFlow requires awaitClose, and returning without it fails the flow. Here it also
    // removes the watcher.
    awaitClose { removeTextChangedListener(watcher) }
}.onStart { emit(text) }
