/*
 * Turns a text view's edits into a producer channel. Each text change is offered as the new text.
 * The watcher stays registered until the channel closes.
 */
package app.cart.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class CartTextChangesCollector(
    private val view: TextView
) {
    suspend fun collect(channel: ProducerScope<CharSequence?>) {
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // offer never suspends, so a change that the channel cannot take right away is
                // dropped.
                channel.offer(s)
            }
        }
        view.addTextChangedListener(watcher)
        // Suspends until the channel closes, then removes the watcher so the view no longer holds
        // it.
        channel.awaitClose { view.removeTextChangedListener(watcher) }
    }
}
