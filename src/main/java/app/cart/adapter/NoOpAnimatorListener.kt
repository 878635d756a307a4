/*
 * Animator listener whose end callback does nothing; the other callbacks keep the adapter's empty
 * defaults.
 */
package app.cart.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class NoOpAnimatorListener : AnimatorListenerAdapter() {

    override fun onAnimationEnd(animation: Animator) {

    }
}
