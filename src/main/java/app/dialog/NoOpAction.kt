package app.dialog

/**
 * Shared empty callback used where an action is required but nothing should happen.
 */
object NoOpAction : () -> Unit {
    override fun invoke() {
        // no op
    }
}
