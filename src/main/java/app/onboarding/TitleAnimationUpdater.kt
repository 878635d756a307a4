/*
 * On each animation frame, sets the main button's width to the animator's current Int value and
 * cross-fades the two button texts by the animated fraction.
 */
package app.onboarding

import android.animation.ValueAnimator
import android.view.ViewGroup

class TitleAnimationUpdater(
        private val screen: RateOrderFragment
):ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val buttonLp: ViewGroup.LayoutParams = screen.getToMainButton().layoutParams

        // The cast requires an animator that produces Int values.
        buttonLp.width = animation.animatedValue as Int

        val textAlpha = animation.animatedFraction

        // Assigning the layout params back is what makes the new width take effect on the next
        // layout pass.
        screen.getToMainButton().layoutParams = buttonLp

        // For example, a fraction of 0.25 leaves the first text at 0.75 alpha and the second at
        // 0.25.
        screen.rateButtonText.alpha = 1 - textAlpha
        screen.rateButtonTextApp.alpha = textAlpha
    }

}
