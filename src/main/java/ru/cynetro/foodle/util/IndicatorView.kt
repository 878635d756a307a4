/*
 * Dots row that nudges sideways and then snaps back. animateDots moves layoutDots to x = 10 dp
 * when forward or 30 dp when backward over 300 ms. When that ends, snapDots jumps the row to 20 dp
 * with zero duration. animationStarted stays true until the snap ends, so calls made during the
 * whole cycle are ignored.
 */
package ru.cynetro.foodle.util

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import foodle.platform.a0d5.R
import app.util.bindView
import app.util.dp2px

class IndicatorView : RelativeLayout {
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        View.inflate(context, R.layout.indicator_view_layout, this)
    }

    private val layoutDots by bindView<LinearLayout>(R.id.layoutDots)

    var animationStarted = false
    val ANIMATION_TIME = 200

    /**
     * Both branches give 20 dp, so the row rests at the same spot whichever direction it moved.
     */
    private fun snapDots(forward: Boolean) {
        val indicatorPosStartPos = dp2px(20).toFloat()
        var posIndicatorDots = indicatorPosStartPos
        if (!forward) {
            posIndicatorDots = dp2px(20).toFloat()
        }
        // Calling setListener on the same ViewPropertyAnimator replaces the listener from
        // animateDots. This end callback is what reopens animateDots.
        layoutDots.animate().x(posIndicatorDots).setDuration(0).setListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                animationStarted = false
            }
        }).start()
    }

    fun animateDots(forward: Boolean) {
        // The guard keeps a second call from restarting the animation mid-way.
        if (!animationStarted) {
            animationStarted = true
            val indicatorPosStartPos = dp2px(10).toFloat()
            var posIndicatorDots = indicatorPosStartPos
            if (!forward) {
                posIndicatorDots = dp2px(30).toFloat()
            }
            layoutDots.animate().x(posIndicatorDots).setDuration(300).setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    snapDots(forward)
                }
            }).start()
        }
    }
}
