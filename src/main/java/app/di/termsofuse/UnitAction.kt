/*
 * A Kotlin function object that takes no arguments and does nothing when invoked.
 */
package app.di.termsofuse

internal object UnitAction : () -> Unit {
    override fun invoke() {
    }
}
