/*
 * Emits the text view's current text into the given flow collector once, then returns.
 */
package app.cart.adapter

import android.widget.TextView
import kotlinx.coroutines.flow.FlowCollector

class CartSubmitTextCollector(
    private val view: TextView
) {
    suspend fun collect(collector: FlowCollector<CharSequence>) {
        collector.emit(view.text)
    }
}
