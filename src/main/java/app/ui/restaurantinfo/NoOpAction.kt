/*
 * A function object that does nothing, for callers that need a () -> Unit.
 */
package app.ui.restaurantinfo

class NoOpAction : () -> Unit {
    override fun invoke() { }
}
