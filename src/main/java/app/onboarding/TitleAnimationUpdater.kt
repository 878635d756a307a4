package app.onboarding

import android.animation.ValueAnimator
import android.view.ViewGroup

class TitleAnimationUpdater(
        private val screen: RateOrderFragment
):ValueAnimator.AnimatorUpdateListener {

    /**
     * Each frame sets the button width to the animated Int and updates the alpha of both labels.
     */
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val buttonLp: ViewGroup.LayoutParams = screen.toMainButton.layoutParams

        buttonLp.width = animation.animatedValue as Int

        val textAlpha = (animation.animatedValue as Int).toFloat()

        // The params are reassigned so that the width change triggers a relayout.
        screen.toMainButton.layoutParams = buttonLp

        screen.rateRateButtonText.alpha = 1 - textAlpha
        screen.rateRateButtonTextApp.alpha = textAlpha
    }

}
