/*
 * Emits exactly one value, the view's text at the moment of collection, and then returns.
 */
package app.cart.adapter

import android.widget.TextView
import kotlinx.coroutines.flow.FlowCollector

// Emits the view's current text
class ProductTextStateCoroutine(private val view: TextView) {
    suspend fun <T : CharSequence> collect(collector: FlowCollector<T?>) {
        collector.emit(view.text as? T)
    }
}
