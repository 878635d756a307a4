package app.order.callbacks

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

/**
 * Attached to the product image fade-in; it takes no action when the animation ends.
 */
class AnimationEndListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        // Nothing to do once the fade-in has finished
    }
}
