/*
 * Animator listener that sets the next button's width to each animated Int, fades the skip label
 * and moves the button.
 */
package app.intro

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import app.util.px
import ru.cynetro.foodle.ui.intro.IntroActivity

class NextButtonSlideUpdater(private val startValue: Int, private val distance: Float, private val activity: IntroActivity, private val paramsButtonNext: ConstraintLayout.LayoutParams) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val intValue = animation.animatedValue as Int
        // distance is Float, so the Int difference is divided as a float rather than truncated.
        val alpha = 1 - (intValue - startValue) / (distance)
        activity.textButtonSkip.alpha =
            if (alpha > 0.8) alpha else 0f
        paramsButtonNext.width = intValue
        activity.buttonNext.requestLayout()
        // Each update halves x and adds (10).px, so repeated frames pull x toward twice (10).px.
        activity.buttonNext.x = (activity.buttonNext.x / 2 + (10).px)
    }
}
