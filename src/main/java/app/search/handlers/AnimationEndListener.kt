/*
 * Handles an animator's end event with an empty body, so an animation ending triggers no action
 * here.
 */
package app.search.handlers

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

class AnimationEndListener : AnimatorListenerAdapter(){
    override fun onAnimationEnd(animation: Animator) {

    }
}
