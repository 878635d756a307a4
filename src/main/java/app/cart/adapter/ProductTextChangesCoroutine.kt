package app.cart.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Sends every text change of the view to the channel and removes the listener once the channel is closed
class ProductTextChangesCoroutine(private val view: TextView) {
    suspend fun <T : CharSequence> collect(channel: ProducerScope<T?>) {
        val listener = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {}
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // offer drops the value rather than suspending when the channel cannot take it,
                // because the listener runs on the UI thread.
                channel.offer(s as T?)
            }
        }
        view.addTextChangedListener(listener)
        // Suspends until the channel closes, then detaches the listener so the view does not keep
        // calling a dead channel.
        channel.awaitClose {
            view.removeTextChangedListener(listener)
        }
    }
}
