/*
 * Shared singleton Int callback whose body is empty, so calls have no effect.
 */
package app.dialog

object IntAction : (Int) -> Unit {
    override fun invoke(value: Int) {
    }
}
