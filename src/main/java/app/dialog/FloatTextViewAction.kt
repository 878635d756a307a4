/*
 * Shared singleton function that takes a Float and a TextView and does nothing.
 */
package app.dialog

import android.widget.TextView

object FloatTextViewAction : (Float, TextView) -> Unit {
    override fun invoke(value: Float, textView: TextView) {
    }
}
