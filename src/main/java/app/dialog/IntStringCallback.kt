/*
 * Singleton (Int, String) callback with an empty body; calls have no effect.
 */
package app.dialog

object IntStringCallback : (Int, String) -> Unit {
    override fun invoke(value: Int, text: String) {
    }
}
