/*
 * Animator listener whose end callback does nothing; the product image fade-in uses it.
 */
package app.cart.ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class EmptyAnimatorListener : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {
        // do nothing
    }
}
