/*
 * A no-argument function object whose invoke does nothing, so it can stand in for an unset action.
 */
package app.search.handlers

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
