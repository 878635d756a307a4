/*
 * Shared singleton that accepts an Int and a String and does nothing.
 */
package app.dialog

object IntStringAction : (Int, String) -> Unit {
    override fun invoke(value: Int, text: String) {
    }
}
