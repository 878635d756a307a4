/*
 * A one-argument string function object whose invoke ignores its input.
 */
package app.onboarding

object RatingStarListener: (String) -> Unit {
    override fun invoke(value: String) {

    }
}
