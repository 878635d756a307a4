/*
 * When run, calls the rating fragment's rating layout animation with true.
 */
package app.onboarding

class ShowFiltersRunnable(private val fragment: RateOrderFragment) : Runnable {
    override fun run() {
        fragment.animateRatingLayout(true)
    }
}
