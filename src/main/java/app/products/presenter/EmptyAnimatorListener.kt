/*
 * Animator listener with an empty end callback, passed where a listener is required.
 */
package app.products.presenter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class EmptyAnimatorListener : AnimatorListenerAdapter() {
  override fun onAnimationEnd(animation: Animator) {
  }
}
