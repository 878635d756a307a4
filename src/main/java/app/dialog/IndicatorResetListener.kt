/*
 * Clears the indicator's animationStarted flag once the animator ends, which also happens after
 * cancellation.
 */
package app.dialog

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import ru.cynetro.foodle.util.IndicatorView

class IndicatorResetListener(
        private val indicator: IndicatorView
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        indicator.animationStarted = false
    }
}
