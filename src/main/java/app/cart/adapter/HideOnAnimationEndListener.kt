/*
 * Sets the activity's ordering layout to GONE when the animation ends, which also happens after a
 * cancel, so the layout no longer takes up space.
 */
package app.cart.adapter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import ru.cynetro.foodle.ui.cart.CartActivity

class HideOnAnimationEndListener(
    private val activity: CartActivity
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        activity.toOrderingLayout.visibility = View.GONE
    }
}
