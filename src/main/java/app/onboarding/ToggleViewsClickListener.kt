package app.onboarding

import android.view.View

/**
 * Shows only the first panel and hides the other four, whatever view was clicked.
 */
class ToggleViewsClickListener(private val fragment: OnboardingFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.panelOne.visibility = View.VISIBLE
        fragment.panelTwo.visibility = View.GONE
        fragment.panelThree.visibility = View.GONE
        fragment.panelFour.visibility = View.GONE
        fragment.panelFive.visibility = View.GONE
    }
}
