/*
 * Shows or hides the test activity's floating button and cart panel around an animation. Showing
 * happens at the start so the views are visible while animating in. Hiding happens at the end so
 * an animate-out can finish before the views become GONE.
 */
package app.ui.restaurantinfo

import android.animation.Animator
import android.view.View
import ru.cynetro.foodle.ui.restinfofix.TestRestaurantInfoActivity

class TestViewsAnimationListener(
    private val visible: Boolean,
    private val activity: TestRestaurantInfoActivity
) : Animator.AnimatorListener {

    override fun onAnimationEnd(animation: Animator) {
        if (!visible) {
            activity.fabRoot.visibility = View.GONE
            activity.cartRoot.visibility = View.GONE
        }
    }

    /**
     * Repeat and cancel need no handling here, because a cancelled Animator still reports
     * onAnimationEnd.
     */
    override fun onAnimationRepeat(animation: Animator) { }

    override fun onAnimationCancel(animation: Animator) { }

    override fun onAnimationStart(animation: Animator) {
        if (visible) {
            activity.fabRoot.visibility = View.VISIBLE
            activity.cartRoot.visibility = View.VISIBLE
        }
    }
}
