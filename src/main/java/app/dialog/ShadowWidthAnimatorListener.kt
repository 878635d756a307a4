/*
 * Update listener that sets the owner's selectedShadowImageView width to each animated value. The
 * animator must produce Ints, or the cast fails.
 */
package app.dialog

import android.animation.ValueAnimator

internal class ShadowWidthAnimatorListener(
    private val owner: TypeSelectorView
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val layoutParams = owner.selectedShadowImageView.layoutParams
        layoutParams.width = valueAnimator.animatedValue as Int
        owner.selectedShadowImageView.layoutParams = layoutParams
    }
}
