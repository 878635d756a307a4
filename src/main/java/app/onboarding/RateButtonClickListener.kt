/*
 * Handles taps on the rating button in two phases, tracked by the fragment's isSubmitted flag. The
 * first tap fades out the form and shows the result view. It also reports the four ratings and the
 * comment, then schedules HalfExpandRunnable. Any later tap cancels the dialog.
 */
package app.onboarding

import android.animation.ValueAnimator
import android.os.Handler
import android.view.View
import app.util.CoroutineUtils

class RateButtonClickListener(
        private val fragment: RateOrderFragment
) : View.OnClickListener {
    override fun onClick(v: View?) {

        if (!fragment.isSubmitted) {
            fragment.isSubmitted = true

            fragment.animateRatingLayout(false)

            fragment.rateTitleView.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .start()
            fragment.rateRestNameView.animate()
                    .alpha(0f)
                    .setDuration(300)
                    .start()
            fragment.getEditTextComment().animate()
                    .alpha(0f)
                    .setDuration(300)
                    .start()

            // The result layout waits this long before fading in, which matches the 300 ms
            // fade-out of the views above it.
            val animTime = 300L

            fragment.rateResultLayout.animate()
                    .alpha(1f)
                    .setStartDelay(animTime)
                    .setDuration(500)
                    .start()

            ValueAnimator.ofInt(0, CoroutineUtils.dpToPx(100)).apply {
                startDelay = 100
                addUpdateListener(TitleAnimationUpdater(fragment))
                duration = animTime
                start()
            }

            // The ratings are read in row order and passed in that order, with the comment text
            // last, to match the callback's five parameters.
            val rating1 = fragment.ratingLineView1.selectedRating
            val rating2 = fragment.ratingLineView2.selectedRating
            val rating3 = fragment.ratingLineView3.selectedRating
            val rating4 = fragment.ratingLineView4.selectedRating
            fragment.ratingCallback(rating1, rating2, rating3, rating4, fragment.getEditTextComment().getText().toString())

            // A zero delay still defers the runnable until after this click has been handled.
            Handler().postDelayed(HalfExpandRunnable(fragment), 0)
        } else {
            fragment.getBottomSheetDialog().cancel()
        }


    }
}
