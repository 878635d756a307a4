/*
 * A no-argument function object whose invoke does nothing, usable where a callback is required.
 */
package app.search.handlers

object DefaultAction : () -> Unit {
    override fun invoke() {
    }
}
