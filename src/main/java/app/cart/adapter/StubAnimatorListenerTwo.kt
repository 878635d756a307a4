/*
 * Animator listener with an empty end callback; all other callbacks keep the adapter's empty
 * defaults.
 */
package app.cart.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class StubAnimatorListenerTwo : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
    }
}
