/*
 * Clears morphView.morphButtonClick when the animation ends and ignores start, repeat and cancel,
 * so it behaves the same as MorphResetAnimatorListener.
 */
package app.search.handlers

import android.animation.Animator
import ru.cynetro.foodle.ui.search.RecyclerMorphView

class MorphResetListener(
    private val morphView: RecyclerMorphView
) : Animator.AnimatorListener {
    override fun onAnimationEnd(animation: Animator) {
        morphView.morphButtonClick = false
    }

    override fun onAnimationRepeat(animation: Animator) {
    }

    override fun onAnimationCancel(animation: Animator) {
    }

    override fun onAnimationStart(animation: Animator) {
    }
}
