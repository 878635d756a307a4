/*
 * Singleton function taking an Int; invoking it performs no action at all.
 */
package app.dialog

object IntCallback : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}
