/*
 * Animator listener that applies each animated value as the next button's width and fades the skip
 * label with the distance travelled.
 */
package app.intro

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import ru.cynetro.foodle.ui.intro.IntroActivity

class NextButtonWidthUpdater(private val distance: Float, private val startValue: Int, private val activity: IntroActivity, private val paramsButtonNext: ConstraintLayout.LayoutParams) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        val intValue = animation.animatedValue as Int
        val alpha = if(distance == 0f || startValue == intValue) 1f else 1 - (intValue - startValue) / distance
        // Alpha above 0.8 is kept and anything lower hides the label: start 100, distance 200 and
        // value 140 give 0.8, so alpha 0.
        activity.textButtonSkip.alpha =
            if (alpha == Float.NaN) 1f else if (alpha > 0.8) alpha else 0f
        paramsButtonNext.width = animation.animatedValue as Int
        activity.textButtonSkip.requestLayout()
    }
}
