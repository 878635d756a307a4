/*
 * Animator listener whose only effect is clearing morphView.morphButtonClick when the animation
 * ends. Start, repeat and cancel are ignored.
 */
package app.search.handlers

import android.animation.Animator
import ru.cynetro.foodle.ui.search.RecyclerMorphView

class MorphResetAnimatorListener(
    private val morphView: RecyclerMorphView
) : Animator.AnimatorListener {
    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationEnd(animation: Animator) {
        morphView.morphButtonClick = false
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
