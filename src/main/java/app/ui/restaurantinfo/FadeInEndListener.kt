/*
 * Animator listener whose end callback does nothing; set on the product image fade-in.
 */
package app.ui.restaurantinfo

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class FadeInEndListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
    }
}
