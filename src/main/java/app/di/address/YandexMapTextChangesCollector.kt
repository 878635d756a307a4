/*
 * Producer block for a channel-backed flow that pushes every text change of the EditText into the
 * channel and detaches its watcher once the channel closes or the collector is cancelled.
 */
package app.di.address

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

class YandexMapTextChangesCollector(val editText: EditText) : suspend (ProducerScope<CharSequence?>) -> Unit {

    override suspend fun invoke(it: ProducerScope<CharSequence?>) {
        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) = Unit
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // offer does not suspend, so a change the channel cannot take at once is dropped.
                it.offer(s)
            }
        }
        editText.addTextChangedListener(watcher)
        // Suspends here to keep the watcher attached for the flow's lifetime; the removal stops
        // the EditText from feeding a dead channel.
        it.awaitClose { editText.removeTextChangedListener(watcher) }
    }
}
