/*
 * Animates the cards container. Its height follows the animator's Int value and its alpha follows
 * the animated fraction, so the container fades in as it grows. Reassigning layoutParams applies
 * the new height.
 */
package app.personaldata.di

import android.animation.ValueAnimator
import ru.cynetro.foodle.ui.personaldata.PersonalDataActivity

class PersonalDataAnimationListener(private val activity: PersonalDataActivity) :
    ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        var layoutParams = activity.cardsContainer.layoutParams
        layoutParams.height = valueAnimator.animatedValue as Int
        activity.cardsContainer.alpha = valueAnimator.animatedFraction
        activity.cardsContainer.layoutParams = layoutParams
    }
}
