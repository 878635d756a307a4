package app.di.address

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose

// Sends every text change of the field until the channel is closed, then removes the watcher.
suspend fun ProducerScope<CharSequence>.textChanges(editText: EditText) {
    // Emits on every keystroke. offer drops the value instead of suspending when the channel is
    // full or closed.
    val listener = object : TextWatcher {
        override fun afterTextChanged(c: Editable) {}
        override fun beforeTextChanged(c: CharSequence, x: Int, s: Int, i: Int) {}
        override fun onTextChanged(c: CharSequence, x: Int, s: Int, t: Int) {
            offer(c)
        }
    }
    editText.addTextChangedListener(listener)
    // Keeps the producer alive until cancelled; removing the watcher stops the EditText from
    // holding on to a closed channel.
    awaitClose { editText.removeTextChangedListener(listener) }
}
