/*
 * Emits the TextView's current text once, as a single value, into the receiving flow collector.
 */
package app.cart.adapter

import android.widget.TextView
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector

object TextEmitCoroutine {
    @ExperimentalCoroutinesApi
    suspend fun FlowCollector<CharSequence?>.emitText(view: TextView) {
        emit(view.text)
    }
}
