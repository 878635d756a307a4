/*
 * Turns a TextView's edits into channel values: a TextWatcher offers each new text into the
 * calling producer scope, and the watcher stays attached until the channel closes.
 */
package app.cart.adapter

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

object TextChangesFlowCoroutine {
    @ExperimentalCoroutinesApi
    suspend fun ProducerScope<CharSequence?>.awaitTextChanges(view: TextView) {
        val listener = object : TextWatcher {

            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // offer does not suspend; if the channel cannot take the value at once, it is
                // dropped.
                this@awaitTextChanges.offer(s)
            }
        }
        view.addTextChangedListener(listener)
        // Suspends until the channel closes or the scope is cancelled, then detaches the watcher
        // from the view.
        awaitClose { view.removeTextChangedListener(listener) }
    }
}
